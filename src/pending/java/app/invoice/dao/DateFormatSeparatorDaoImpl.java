package app.invoice.dao;

import ci.o0_2;
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase;
import app.invoice.data.ClearLocalDataContinuation;
import data.InsertItemContinuation;
import app.entity.DFFieldSeparatorEntity;
import app.settings.ui.f0_2;
import x5.o_2;
import x5.t_2;

import java.util.TreeMap;

public final class DateFormatSeparatorDaoImpl implements ItemDao {

    public final o_2 db;

    @Override
    public final o0_2 observeItems() {
        TreeMap<Integer, t_2> roomSQLiteQueries = t_2.m;
        t_2 aquire = t_2.a_2.a(0, "SELECT dateFormatFieldSeparator FROM df_field_separator");
        String[] strings = new String[]{"df_field_separator"};
        TextListCallable callable = new TextListCallable(this, aquire);
        return f0_2.b(db, strings, callable);
    }

    public final DfFieldSeparatorInsert insertAdapter;

    public final DfFieldSeparatorDelete deleteAdapter;

    @Override
    public final Object insertItem(DFFieldSeparatorEntity dFFieldSeparatorEntity, InsertItemContinuation continuationImpl) {
        DfFieldSeparatorUpsertCallable actionCallable = new DfFieldSeparatorUpsertCallable(this, dFFieldSeparatorEntity);
        return f0_2.d(this.db, actionCallable, continuationImpl);
    }

    @Override
    public final Object deleteAllItems(ClearLocalDataContinuation clearLocalDataContinuationImpl) {
        DfFieldSeparatorClearCallable actionCallable = new DfFieldSeparatorClearCallable(this);
        return f0_2.d(this.db, actionCallable, clearLocalDataContinuationImpl);
    }


    /**
     * Both adapters are final and set here, so any callable given this DAO sees them already
     * filled.
     */
    public DateFormatSeparatorDaoImpl(InvoiceLiteDatabase database) {
        db = database;
        insertAdapter = new DfFieldSeparatorInsert(database, 1);
        deleteAdapter = new DfFieldSeparatorDelete(database);
    }
    

}
