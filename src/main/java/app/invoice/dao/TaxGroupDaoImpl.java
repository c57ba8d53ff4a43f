/*
 * Implements TaxCodeDao for the tax_group table. clearCodes and insertCodes pass callables to
 * CoroutinesRoom.execute as transactions, and loadCodes performs a single cancellable read that
 * returns every tax group row.
 */
package app.invoice.dao;

import static androidx.room.CoroutinesRoom.*;
import android.os.CancellationSignal;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.ArrayList;
import java.util.TreeMap;

public final class TaxGroupDaoImpl implements TaxCodeDao {
    public final InvoiceLiteDatabase_Impl database;
    public final TaxGroupInsertAdapter insertAdapter;
    public final TaxGroupDeleteStatement deleteAdapter;

    public TaxGroupDaoImpl(InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl) {
        this.database = invoiceLiteDatabase_Impl;
        this.insertAdapter = new TaxGroupInsertAdapter(invoiceLiteDatabase_Impl);
        this.deleteAdapter = new TaxGroupDeleteStatement(invoiceLiteDatabase_Impl);
    }

    @Override
    public final Object clearCodes(kotlin.coroutines.Continuation continuationImpl) {
        return execute(this.database, true, new ClearTaxGroupsTask(this), continuationImpl);
    }

    @Override
    public final Object insertCodes(ArrayList arrayList, kotlin.coroutines.Continuation processEditPageResultsRoutine) {
        // StateBatchInsert receives this DAO and the list, and runs inside the transaction Room
        // opens for it.
        return execute(this.database, true, new StateBatchInsert(this, arrayList), processEditPageResultsRoutine);
    }

    @Override
    public final Object loadCodes(kotlin.coroutines.Continuation getAllTaxGroupRoutine) {
        TreeMap treeMap = androidx.room.RoomSQLiteQuery.queryPool;
        // Takes no bind arguments; the CancellationSignal ties the read to the caller's coroutine,
        // and TaxGroupsQuery releases the pooled query after its one run.
        return execute(this.database, false, new CancellationSignal(), new TaxGroupsQuery(this, androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM tax_group", 0)), getAllTaxGroupRoutine);
    }
}
