/*
 * Implements StateDao2 over the states table. The clear and insert methods hand callables to
 * CoroutinesRoom.execute in a transaction. The id lookup runs once with a CancellationSignal, and
 * the per-country list is a Flow tied to the states table.
 */
package app.invoice.dao;

import static androidx.room.CoroutinesRoom.*;
import android.os.CancellationSignal;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.List;
import java.util.TreeMap;

public final class StateDaoImpl implements StateDao2 {
    public final InvoiceLiteDatabase_Impl database;
    public final StateInsertAdapter insertAdapter;
    public final StatesDeleteStatement deleteAdapter;

    public StateDaoImpl(InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl) {
        this.database = invoiceLiteDatabase_Impl;
        this.insertAdapter = new StateInsertAdapter(invoiceLiteDatabase_Impl);
        this.deleteAdapter = new StatesDeleteStatement(invoiceLiteDatabase_Impl);
    }

    @Override
    public final Object clearStates(kotlin.coroutines.Continuation clearLocalDataContinuation) {
        // Runs TaxGroupClearCallable with this DAO as a write transaction.
        return execute(this.database, true, new TaxGroupClearCallable(this), clearLocalDataContinuation);
    }

    @Override
    public final Object findByCountry(String str, kotlin.coroutines.Continuation continuation) {
        TreeMap treeMap = androidx.room.RoomSQLiteQuery.queryPool;
        // Matches the text column, not country: binding "Dubai" returns the id of a state whose
        // text is exactly Dubai. A null argument compares with NULL and matches no row, so
        // FirstStringQuery returns null.
        var acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT id FROM states WHERE text == ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The fresh CancellationSignal lets Room cancel the read if the calling coroutine is
        // cancelled.
        return execute(this.database, false, new CancellationSignal(), new FirstStringQuery(this, acquire), continuation);
    }

    @Override
    public final Object insertStates(List list, kotlin.coroutines.Continuation continuation) {
        return execute(this.database, true, new EmirateBatchInsert(this, list), continuation);
    }

    @Override
    public final kotlinx.coroutines.flow.Flow observeByCountry(String str) {
        TreeMap treeMap = androidx.room.RoomSQLiteQuery.queryPool;
        var acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT text FROM states WHERE country == ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return createFlow(this.database, false, new String[]{"states"}, new StatesNamesQuery(this, acquire));
    }
}
