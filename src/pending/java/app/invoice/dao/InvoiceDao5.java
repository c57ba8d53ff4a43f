package app.invoice.dao;

import java.util.ArrayList;

import app.customer.datasource.GccCountryCodeFetch;
import app.customer.datasource.InvoiceFindFetch;
import app.customer.datasource.InvoiceInsertFetch;
import app.customer.datasource.ProcessContactEditPageJob;
import app.customer.datasource.UaeEmiratesFetch;
import ih.c_2;

/**
 * Every method returns Object, and the last argument has a fixed job or fetch type, so callers
 * must pass exactly that type.
 */
public interface InvoiceDao5 {
    Object clearInvoices(UaeEmiratesFetch uaeEmiratesFetch);

    Object findInvoice(String str, InvoiceFindFetch invoiceFindFetch);

    Object insertInvoice(InvoiceInsertFetch invoiceInsertFetch);

    Object insertInvoices(ArrayList arrayList, ProcessContactEditPageJob processContactEditPageJob);

    Object loadInvoices(c_2 continuationImpl);

    Object updateInvoice(String str, GccCountryCodeFetch gccCountryCodeFetch);
}
