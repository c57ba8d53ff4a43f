/*
 * Implements InvoiceListDao against the country table. Writes go through CoroutinesRoom.execute as
 * transactional callables. The two searches return Flows that re-run their query whenever Room
 * invalidates the country table. The statement objects are built once per DAO and are read by the
 * callable classes through the public fields.
 */
package app.invoice.dao;

import static androidx.room.CoroutinesRoom.*;
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.List;
import java.util.TreeMap;

public final class CountryDaoImpl implements InvoiceListDao {
    public final InvoiceLiteDatabase_Impl database;
    public final CountryInsertAdapter insertAdapter;
    public final CountryDeleteStatement deleteAdapter;

    public CountryDaoImpl(InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl) {
        this.database = invoiceLiteDatabase_Impl;
        this.insertAdapter = new CountryInsertAdapter(invoiceLiteDatabase_Impl);
        this.deleteAdapter = new CountryDeleteStatement(invoiceLiteDatabase_Impl);
    }

    @Override // app.invoice.dao.InvoiceListDao
    public final Object insertAll(List list, kotlin.coroutines.Continuation continuation) {
        // inTransaction is true, so CountryBatchInsert runs inside a transaction on Room's
        // transaction executor.
        return execute(this.database, true, new CountryBatchInsert(this, list), continuation);
    }

    @Override // app.invoice.dao.InvoiceListDao
    public final Object loadAll(kotlin.coroutines.Continuation clearLocalDataContinuation) {
        // Runs CountryClearCallable as a write transaction and delivers its result through the
        // continuation.
        return execute(this.database, true, new CountryClearCallable(this), clearLocalDataContinuation);
    }

    @Override // app.invoice.dao.InvoiceListDao
    public final kotlinx.coroutines.flow.Flow observeByName(String str) {
        TreeMap treeMap = androidx.room.RoomSQLiteQuery.queryPool;
        // This is a substring match: binding "ind" gives the pattern %ind%, so any searchText
        // containing it matches, and SQLite's LIKE ignores ASCII case. A null argument makes the
        // whole pattern NULL, so no row matches.
        var acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT country FROM country WHERE searchText LIKE '%' || ? || '%'", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return createFlow(this.database, false, new String[]{"country"}, new CountryNameFlowQuery(this, acquire));
    }

    @Override // app.invoice.dao.InvoiceListDao
    public final kotlinx.coroutines.flow.Flow observeByType(String str) {
        TreeMap treeMap = androidx.room.RoomSQLiteQuery.queryPool;
        // Uses the same filter as observeByName but selects whole rows, which CountryQuery maps on
        // each emission.
        var acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM country WHERE searchText LIKE '%' || ? || '%'", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return createFlow(this.database, false, new String[]{"country"}, new CountryQuery(this, acquire));
    }
}
