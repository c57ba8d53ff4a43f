/*
 * Coordinates the tax tables by pairing each public method with a fresh callable or Room query
 * passed to CoroutinesRoom.execute. The callables reach the shared statements and adapters through
 * this DAO's public fields. Writes pass inTransaction true; reads acquire their RoomSQLiteQuery on
 * each call. Insert methods hand the list to a batch callable, which opens its own transaction
 * around the adapter's insert.
 */
package app.invoice.dao;

import static androidx.room.CoroutinesRoom.*;
import android.os.CancellationSignal;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.ArrayList;
import java.util.TreeMap;

import kotlin.coroutines.Continuation;
import androidx.room.*;

/**
 * Tax, tax authority and tax exemption access on one database. Writes run in a transaction through
 * CoroutinesRoom.execute. Reads run through it too, each with a new CancellationSignal.
 */
public final class TaxDaoImpl implements StateDao {
    /**
     * All seven adapter and statement fields are built in the constructor on this same database,
     * so every task works against the one database passed in.
     */
    public final InvoiceLiteDatabase_Impl database;
    public final TaxInsert taxAdapter;
    public final TaxAuthorityInsertAdapter taxGroupAdapter;
    public final TaxExemptionInsertAdapter taxAuthorityAdapter;
    public final DeleteAllTaxQuery taxExemptionAdapter;
    public final DeleteTaxExemptionsByTypeQuery taxMapAdapter;
    public final DeleteAllTaxExemptionsQuery taxGroupDeleteAdapter;
    public final DeleteAllTaxAuthoritiesQuery taxUpdateAdapter;

    public TaxDaoImpl(InvoiceLiteDatabase_Impl database) {
        this.database = database;
        this.taxAdapter = new TaxInsert(database);
        this.taxGroupAdapter = new TaxAuthorityInsertAdapter(database);
        this.taxAuthorityAdapter = new TaxExemptionInsertAdapter(database);
        this.taxExemptionAdapter = new DeleteAllTaxQuery(database);
        this.taxMapAdapter = new DeleteTaxExemptionsByTypeQuery(database);
        this.taxGroupDeleteAdapter = new DeleteAllTaxExemptionsQuery(database);
        this.taxUpdateAdapter = new DeleteAllTaxAuthoritiesQuery(database);
    }

    @Override
    public final Object clearTaxes(Continuation continuationImpl) {
        // clearTaxes, clearTaxExemptions, clearTaxAuthorities and clearByModule only build a task
        // with this DAO, plus the module string for clearByModule, and leave the SQL to that task.
        return execute(this.database, true, new TimeZoneDeleteAllTask(this), continuationImpl);
    }

    @Override
    public final Object clearTaxExemptions(Continuation continuationImpl) {
        return execute(this.database, true, new TaxDeleteAllTask(this), continuationImpl);
    }

    @Override
    public final Object clearTaxAuthorities(Continuation continuationImpl) {
        return execute(this.database, true, new EditPageDeleteAllTask(this), continuationImpl);
    }

    @Override
    public final Object clearByModule(String str, Continuation continuation) {
        return execute(this.database, true, new TimeZoneDeleteByIdTask(this, str), continuation);
    }

    @Override
    public final Object insertTaxExemptions(ArrayList arrayList, Continuation continuation) {
        return execute(this.database, true, new TimeZoneInsertTask(this, arrayList), continuation);
    }

    @Override
    public final Object getTaxAuthorities(Continuation continuation) {
        // The query has zero arguments, so nothing is bound before execute; it selects only the
        // taxAuthorityName column.
        return execute(this.database, false, new CancellationSignal(), new TaxCodesCallable(this, RoomSQLiteQuery.acquire("SELECT taxAuthorityName FROM tax_authority", 0)), continuation);
    }

    @Override
    public final Object getTaxExemptions(String str, Continuation continuation) {
        // SQLite treats == as =, so this matches rows whose type equals the bound value exactly.
        var acquire = RoomSQLiteQuery.acquire("SELECT taxExemptionName FROM tax_exemptions WHERE type == ?", 1);
        // str is bound with bindString and no null branch, unlike the lookups elsewhere that bind
        // NULL through bindNull.
        acquire.bindString(1, str);
        return execute(this.database, false, new CancellationSignal(), new TaxNamesCallable(this, acquire), continuation);
    }

    @Override
    public final Object getAllTaxes(Continuation continuation) {
        var acquire = RoomSQLiteQuery.acquire("SELECT * FROM tax WHERE deleted = ? ORDER BY taxPercentageFormatted COLLATE NOCASE ASC", 1);
        // Binding 0 keeps only rows whose deleted column is 0. NOCASE ordering compares the
        // formatted text, not a number, so "10%" sorts before "5%" because '1' comes before '5'.
        acquire.bindLong(1, 0);
        return execute(this.database, false, new CancellationSignal(), new TaxListCallable(this, acquire), continuation);
    }

    @Override
    public final Object insertTaxes(ArrayList arrayList, Continuation continuationImpl) {
        // The list goes to TaxBatchInsert, whose transaction commits all items or none.
        return execute(this.database, true, new TaxBatchInsert(this, arrayList), continuationImpl);
    }

    @Override
    public final Object insertTaxAuthorities(ArrayList arrayList, Continuation processContactEditPageJob) {
        // Writes items through taxGroupAdapter, which holds a TaxAuthorityInsertAdapter, not
        // through taxAdapter as insertTaxes does.
        return execute(this.database, true, new TaxBatchInsertAlt(this, arrayList), processContactEditPageJob);
    }
}
