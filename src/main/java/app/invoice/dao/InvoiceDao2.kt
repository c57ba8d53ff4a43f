/*
 * Writes and reads an InvoiceEditPageEntity, with queryEditPage giving a nullable result, and
 * inserts a single InvoiceEntity; every call must run inside a coroutine.
 */
package app.invoice.dao;

import app.entity.InvoiceEditPageEntity;
import app.entity.InvoiceEntity;

/**
 * The invoice edit page cache. Every method suspends; queryInvoices empties the cache, and
 * insertInvoice takes a single InvoiceEntity.
 */
public interface InvoiceDao2 {
    
    suspend fun insertEditPage(editPage: InvoiceEditPageEntity)
    
    suspend fun queryEditPage(): InvoiceEditPageEntity?
    
    suspend fun insertInvoice(invoiceList: InvoiceEntity)
    
    suspend fun queryInvoices()
}
