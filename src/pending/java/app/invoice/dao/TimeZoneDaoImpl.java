package app.invoice.dao;

import app.invoice.data.ClearLocalDataContinuation;

import app.invoice.data.InsertTimeZonesContinuation;

import ci.o0_2;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase;

import java.util.List;
import java.util.TreeMap;

import app.settings.ui.f0_2;

import x5.RoomDatabase;

import x5.t_2;

/**
 * Implements TaxGroupDao, yet every method here works on the time_zones table.
 */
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
    public final Object deleteAll(ClearLocalDataContinuation continuation) {
        return f0_2.d(this.timeZones, new InvoiceDeleteAllTask(this), continuation);
    }

    @Override // app.invoice.dao.TaxGroupDao
    public final Object insertAll(List list, InsertTimeZonesContinuation continuation) {
        return f0_2.d(this.timeZones, new TimeZoneListInsertTask(this, list), continuation);
    }

    @Override // app.invoice.dao.TaxGroupDao
    public final o0_2 getTimeZones() {
        TreeMap treeMap = t_2.m;
        // The 0 matches the number of ? placeholders, as 1 and 2 do in the autocomplete queries.
        t_2 query = t_2.a_2.a(0, "SELECT * FROM time_zones");
        // The table list names time_zones, the only table this query reads.
        return f0_2.b(this.timeZones, new String[]{"time_zones"}, new TimeZoneQueryTask(this, query));
    }
}
