package app.invoice.dao;

import android.os.CancellationSignal;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;
import invoicecreation.datasource.GetAllTaxGroupRoutine;
import invoicecreation.datasource.ProcessEditPageResultsRoutine;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Pairs one insert and one delete statement with the shared database.
 */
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
    public final Object clearCodes(ih.c_2 continuationImpl) {
        // Clearing goes through ClearTaxGroupsTask and this dao's deleteAdapter.
        return mg.f0_2.d(this.database, new ClearTaxGroupsTask(this), continuationImpl);
    }

    @Override
    public final Object insertCodes(ArrayList arrayList, ProcessEditPageResultsRoutine processEditPageResultsRoutine) {
        // Insertion runs StateBatchInsert with the given list.
        return mg.f0_2.d(this.database, new StateBatchInsert(this, arrayList), processEditPageResultsRoutine);
    }

    @Override
    public final Object loadCodes(GetAllTaxGroupRoutine getAllTaxGroupRoutine) {
        TreeMap treeMap = x5.t_2.m;
        // Reads every tax_group row with no parameters; TaxGroupsQuery hands the query to j()
        // after it runs.
        return mg.f0_2.c(this.database, new CancellationSignal(), new TaxGroupsQuery(this, x5.t_2.a_2.a(0, "SELECT * FROM tax_group")), getAllTaxGroupRoutine);
    }
}
