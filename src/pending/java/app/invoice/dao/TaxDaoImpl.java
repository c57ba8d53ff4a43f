package app.invoice.dao;

import android.os.CancellationSignal;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.ArrayList;
import java.util.TreeMap;

import app.customer.datasource.ProcessContactEditPageJob;
import ih.c_2;
import ih.i_2;
import app.settings.ui.f0_2;
import x5.t_2;

/**
 * Tax, tax authority and tax exemption access on one database. Writes run through f0_2.d. Reads
 * run through f0_2.c, each with a new CancellationSignal.
 */
public final class TaxDaoImpl implements StateDao {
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
    public final Object clearTaxes(c_2 continuationImpl) {
        return f0_2.d(this.database, new TimeZoneDeleteAllTask(this), continuationImpl);
    }

    @Override
    public final Object clearTaxGroups(c_2 continuationImpl) {
        return f0_2.d(this.database, new TaxDeleteAllTask(this), continuationImpl);
    }

    @Override
    public final Object clearTaxAuthorities(c_2 continuationImpl) {
        return f0_2.d(this.database, new EditPageDeleteAllTask(this), continuationImpl);
    }

    @Override
    public final Object findTaxByType(String str, i_2 continuation) {
        return f0_2.d(this.database, new TimeZoneDeleteByIdTask(this, str), continuation);
    }

    @Override
    public final Object insertTaxGroups(ArrayList arrayList, i_2 continuation) {
        return f0_2.d(this.database, new TimeZoneInsertTask(this, arrayList), continuation);
    }

    @Override
    public final Object findAuthorityNames(i_2 continuation) {
        TreeMap treeMap = t_2.m;
        // The query has no placeholders, so nothing is bound before it runs.
        return f0_2.c(this.database, new CancellationSignal(), new TaxCodesCallable(this, t_2.a_2.a(0, "SELECT taxAuthorityName FROM tax_authority")), continuation);
    }

    @Override
    public final Object findExemptionNames(String str, i_2 continuation) {
        TreeMap treeMap = t_2.m;
        // In SQLite, == compares the same as =.
        t_2 acquire = t_2.a_2.a(1, "SELECT taxExemptionName FROM tax_exemptions WHERE type == ?");
        // str is bound with h and no null branch, unlike the lookups elsewhere that bind NULL
        // through Y.
        acquire.h(1, str);
        return f0_2.c(this.database, new CancellationSignal(), new TaxNamesCallable(this, acquire), continuation);
    }

    @Override
    public final Object observeActiveTaxes(i_2 continuation) {
        TreeMap treeMap = t_2.m;
        // deleted is bound to 0, so only rows with deleted = 0 are returned. NOCASE ignores letter
        // case. If taxPercentageFormatted holds text, order is by characters, e.g. "10%" before
        // "5%".
        t_2 acquire = t_2.a_2.a(1, "SELECT * FROM tax WHERE deleted = ? ORDER BY taxPercentageFormatted COLLATE NOCASE ASC");
        acquire.y(1, 0);
        return f0_2.c(this.database, new CancellationSignal(), new TaxListCallable(this, acquire), continuation);
    }

    @Override
    public final Object insertTaxBatch(ArrayList arrayList, c_2 continuationImpl) {
        return f0_2.d(this.database, new TaxBatchInsert(this, arrayList), continuationImpl);
    }

    @Override
    public final Object replaceTaxes(ArrayList arrayList, ProcessContactEditPageJob processContactEditPageJob) {
        // Writes items through taxGroupAdapter, which holds a TaxAuthorityInsertAdapter, not
        // through taxAdapter as insertTaxBatch does.
        return f0_2.d(this.database, new TaxBatchInsertAlt(this, arrayList), processContactEditPageJob);
    }
}
