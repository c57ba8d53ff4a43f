package app.invoice.dao;

import android.os.CancellationSignal;
import app.customer.datasource.CountryEmiratesFetch;
import app.customer.datasource.EmirateNamesFetch;
import app.customer.datasource.GccCountryCodeFetch;
import app.customer.datasource.ProcessContactEditPageJob;
import app.customer.datasource.UaeEmiratesFetch;
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;
import ih.c_2;
import java.util.ArrayList;
import app.settings.ui.f0_2;
import x5.t_2;

public final class EmirateDaoImpl implements InvoiceDao5 {
    
    public final InvoiceLiteDatabase_Impl database;
    public final EmirateInsertAdapter insertAdapter;
    public final EmirateDeleteStatement deleteAdapter;

    public EmirateDaoImpl(InvoiceLiteDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new EmirateInsertAdapter(database);
        this.deleteAdapter = new EmirateDeleteStatement(database);
    }

    @Override
    public final Object findInvoice(String countryCode, CountryEmiratesFetch resultCallback) {
        // The size of 1 matches the single placeholder. countryCode is bound with no null branch.
        t_2 acquire = t_2.a_2.a(1, "SELECT emirateName FROM emirates WHERE countryCode == ?");
        acquire.h(1, countryCode);
        return f0_2.c(this.database, new CancellationSignal(), new FirstStringOrNullQuery(this, acquire), resultCallback);
    }
    
    @Override
    public final Object loadInvoices(c_2 clearLocalDataContinuation) {
        // Write-style calls go through f0_2.d without a CancellationSignal. Reads go through
        // f0_2.c with a new signal on each call.
        return f0_2.d(database, new ClearTableTask(this), clearLocalDataContinuation);
    }
    
    @Override
    public final Object updateInvoice(String countryName, GccCountryCodeFetch callback) {
        t_2 acquire = t_2.a_2.a(1, "SELECT countryCode FROM emirates WHERE emirateName == ?");
        // A null name takes Y for position 1, whereas findInvoice binds its code directly.
        if (countryName == null)  {
            acquire.Y(1);
        } else {
            acquire.h(1, countryName);
        }
        return f0_2.c(this.database, new CancellationSignal(), new EmirateCountryCodeTask(this, acquire), callback);
    }
    
    @Override
    public final Object insertInvoice(EmirateNamesFetch callback) {
        // A size of 0 means the SQL has no placeholders. This query and the one in clearInvoices
        // split the rows on isEmirate.
        return f0_2.c(this.database, new CancellationSignal(), new CurrencyNamesQuery(this, t_2.a_2.a(0, "SELECT emirateName FROM emirates WHERE isEmirate == false")), callback);
    }
    
    @Override
    public final Object insertInvoices(ArrayList countries, ProcessContactEditPageJob callback) {
        return f0_2.d(this.database, new TaxGroupBatchInsert(this, countries), callback);
    }

    @Override
    public final Object clearInvoices(UaeEmiratesFetch callback) {
        return f0_2.c(this.database, new CancellationSignal(), new CountryNamesQuery(this, t_2.a_2.a(0, "SELECT emirateName FROM emirates WHERE isEmirate == true")), callback);
    }
}
