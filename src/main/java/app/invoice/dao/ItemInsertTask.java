/*
 * Inserts one AutoCompleteEntity through AutocompleteDaoImpl's insertAutocomplete adapter within a
 * transaction, yielding Unit for the coroutine caller.
 */
package app.invoice.dao;

import app.entity.AutoCompleteEntity;
import kotlin.Unit;
import java.util.concurrent.Callable;
import androidx.room.*;

public final class ItemInsertTask implements Callable {
   
    public final AutocompleteDaoImpl itemDao;
    public final AutoCompleteEntity item;
   
    public ItemInsertTask(AutocompleteDaoImpl itemDao, AutoCompleteEntity item) {
        this.itemDao = itemDao;
        this.item = item;
    }
    
    @Override
    public final Object call() {
        var roomDatabase = this.itemDao.database;
        roomDatabase.beginTransaction();
        try {
            this.itemDao.insertAutocomplete.insert(this.item);
            // The transaction is marked successful only after insert returns. An exception leaves
            // it unmarked, so endTransaction rolls it back.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
