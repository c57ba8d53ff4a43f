package app.invoice.dao;

import app.entity.InvoiceEditPageEntity;
import app.entity.InvoiceEntity;

/**
 * Every method returns Object and takes a routine or source as its last argument. insertInvoice
 * takes a single InvoiceEntity.
 */
public interface InvoiceDao2 {
    
    suspend fun insertEditPage(editPage: InvoiceEditPageEntity)
    
    suspend fun queryEditPage(): InvoiceEditPageEntity?
    
    suspend fun insertInvoice(invoiceList: InvoiceEntity)
    
    suspend fun queryInvoices()
}
