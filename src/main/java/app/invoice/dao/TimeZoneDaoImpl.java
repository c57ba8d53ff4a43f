/*
 * Implements the TaxGroupDao interface over the time_zones table. The constructor ties an insert
 * adapter and a shared delete statement to the database. The two write methods pass task objects
 * holding this instance to CoroutinesRoom.execute, which runs them in a transaction, and
 * getTimeZones exposes the table as a Flow that re-emits after changes.
 */
package app.invoice.dao;

import static androidx.room.CoroutinesRoom.*;
import kotlin.coroutines.Continuation;


import kotlinx.coroutines.flow.Flow;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase;

import java.util.List;
import java.util.TreeMap;


import androidx.room.*;


public final class TimeZoneDaoImpl implements TaxGroupDao {
    public final TimeZoneDeleteStatement deleteTimeZones;
    public final TimeZoneInsertAdapter insertTimeZone;
    public final RoomDatabase timeZones;

    public TimeZoneDaoImpl(InvoiceLiteDatabase invoiceLiteDatabase) {
        this.timeZones = invoiceLiteDatabase;
        this.insertTimeZone = new TimeZoneInsertAdapter(invoiceLiteDatabase, 1);
        this.deleteTimeZones = new TimeZoneDeleteStatement(invoiceLiteDatabase);
    }

    @Override // app.invoice.dao.TaxGroupDao
    public final Object deleteAll(Continuation continuation) {
        // true asks execute to run the task inside a transaction and suspend until it completes.
        return execute(this.timeZones, true, new InvoiceDeleteAllTask(this), continuation);
    }

    @Override // app.invoice.dao.TaxGroupDao
    public final Object insertAll(List list, Continuation continuation) {
        // The whole list is handed to one task, so every row in it is written within a single
        // transaction call.
        return execute(this.timeZones, true, new TimeZoneListInsertTask(this, list), continuation);
    }

    @Override // app.invoice.dao.TaxGroupDao
    public final Flow getTimeZones() {
        var query = RoomSQLiteQuery.acquire("SELECT * FROM time_zones", 0);
        // createFlow runs TimeZoneQueryTask when the flow is collected and again each time
        // time_zones is invalidated by a write. false means each read runs without opening a
        // transaction.
        return createFlow(this.timeZones, false, new String[]{"time_zones"}, new TimeZoneQueryTask(this, query));
    }
}
