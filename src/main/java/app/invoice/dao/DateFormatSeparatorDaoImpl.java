/*
 * Reads and writes the df_field_separator table. observeItems returns a Flow of the separator
 * column that Room runs again whenever that table changes. The two writes each hand a callable to
 * Room as suspending calls with the in-transaction flag set. The constructor builds the insert and
 * delete adapters once, and the callables use them through their owner.
 */
package app.invoice.dao;

import static androidx.room.CoroutinesRoom.*;
import kotlinx.coroutines.flow.Flow;
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase;
import kotlin.coroutines.Continuation;
import app.entity.DFFieldSeparatorEntity;
import androidx.room.*;

import java.util.TreeMap;

public final class DateFormatSeparatorDaoImpl implements ItemDao {

    public final RoomDatabase db;

    @Override
    public final Flow observeItems() {
        // No placeholders, so zero bind arguments.
        var aquire = RoomSQLiteQuery.acquire("SELECT dateFormatFieldSeparator FROM df_field_separator", 0);
        String[] strings = new String[]{"df_field_separator"};
        TextListCallable callable = new TextListCallable(this, aquire);
        // false keeps the read outside a transaction; the tables array names what Room watches to
        // re-emit.
        return createFlow(db, false, strings, callable);
    }

    public final DfFieldSeparatorInsert insertAdapter;

    public final DfFieldSeparatorDelete deleteAdapter;

    @Override
    public final Object insertItem(DFFieldSeparatorEntity dFFieldSeparatorEntity, Continuation continuationImpl) {
        DfFieldSeparatorUpsertCallable actionCallable = new DfFieldSeparatorUpsertCallable(this, dFFieldSeparatorEntity);
        return execute(this.db, true, actionCallable, continuationImpl);
    }

    @Override
    public final Object deleteAllItems(Continuation clearLocalDataContinuationImpl) {
        DfFieldSeparatorClearCallable actionCallable = new DfFieldSeparatorClearCallable(this);
        return execute(this.db, true, actionCallable, clearLocalDataContinuationImpl);
    }


    public DateFormatSeparatorDaoImpl(InvoiceLiteDatabase database) {
        db = database;
        insertAdapter = new DfFieldSeparatorInsert(database, 1);
        deleteAdapter = new DfFieldSeparatorDelete(database);
    }
    

}
