package app.invoice.dao;

import app.entity.DFFieldSeparatorEntity;
import app.invoice.data.ClearLocalDataContinuation;
import app.invoice.data.SaveContinuation;
import ci.o0_2;

public interface ItemDao {

    Object deleteAllItems(ClearLocalDataContinuation localDataContinuation);

    /**
     * insertItem takes a DFFieldSeparatorEntity, not an ItemEntity.
     */
    Object insertItem(DFFieldSeparatorEntity user, SaveContinuation dataCallback);
    
    o0_2 observeItems();
}
