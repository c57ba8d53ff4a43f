package app.invoice.dao;

import android.os.CancellationSignal;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;
import app.invoice.data.ClearLocalDataContinuation;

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
    public final Object clearStates(ClearLocalDataContinuation clearLocalDataContinuation) {
        // Clearing states runs TaxGroupClearCallable with this dao.
        return mg.f0_2.d(this.database, new TaxGroupClearCallable(this), clearLocalDataContinuation);
    }

    @Override
    public final Object findByCountry(String str, ih.i_2 continuation) {
        TreeMap treeMap = x5.t_2.m;
        // Returns the id of the first state whose text equals str; no match gives null.
        x5.t_2 acquire = x5.t_2.a_2.a(1, "SELECT id FROM states WHERE text == ?");
        // text == NULL is never true, so a null str always finds nothing.
        if (str == null) {
            acquire.Y(1);
        } else {
            acquire.h(1, str);
        }
        // The CancellationSignal is new and kept nowhere, so nothing here cancels it.
        return mg.f0_2.c(this.database, new CancellationSignal(), new FirstStringQuery(this, acquire), continuation);
    }

    @Override
    public final Object insertStates(List list, ih.i_2 continuation) {
        return mg.f0_2.d(this.database, new EmirateBatchInsert(this, list), continuation);
    }

    @Override
    public final ci.o0_2 observeByCountry(String str) {
        TreeMap treeMap = x5.t_2.m;
        // Lists state names for one country; a null country matches no row.
        x5.t_2 acquire = x5.t_2.a_2.a(1, "SELECT text FROM states WHERE country == ?");
        if (str == null) {
            acquire.Y(1);
        } else {
            acquire.h(1, str);
        }
        return mg.f0_2.b(this.database, new String[]{"states"}, new StatesNamesQuery(this, acquire));
    }
}
