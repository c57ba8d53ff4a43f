package app.invoice.dao;

import app.entity.InvoiceEditPageEntity;
import app.entity.InvoiceEntity;
import billing.remote.BillingRemoteSource;
import ih.c_2;
import invoicecreation.datasource.GetInvoiceEditPageRoutine;
import invoicecreation.datasource.ProcessEditPageResultsRoutine;

/**
 * Every method returns Object and takes a routine or source as its last argument. insertInvoice
 * takes a single InvoiceEntity.
 */
public interface InvoiceDao2 {
    
    public Object insertEditPage(InvoiceEditPageEntity editPage, ProcessEditPageResultsRoutine resultsRoutine);
    
    public Object queryEditPage(GetInvoiceEditPageRoutine editPageRoutine);
    
    public Object insertInvoice(InvoiceEntity invoiceList, BillingRemoteSource remoteSource);
    
    public Object queryInvoices(c_2 listSource);
}
