/*
 * Invoice table operations keyed by invoice id. updateInvoice rewrites the total and its formatted
 * text together, and updateInvoiceStatus changes only the status. getInvoiceDetails emits a
 * nullable entity, so observers must handle a missing row.
 */
package app.invoice.dao;

import kotlinx.coroutines.flow.Flow;
import app.entity.InvoiceEntity;

public interface InvoiceDao4 {
    suspend fun deleteAllInvoices()

    suspend fun deleteInvoice(invoiceId: String?)

    suspend fun updateInvoice(invoiceId: String?, total: String?, totalFormatted: String?)

    suspend fun updateInvoiceStatus(invoiceId: String?, invoiceStatus: String?)

    /**
     * getInvoiceDetails and getAllInvoices return at once; the other methods suspend.
     */
    fun getInvoiceDetails(invoiceId: String): Flow<InvoiceEntity?>

    suspend fun insertInvoice(invoiceEntity: InvoiceEntity)

    /**
     * InvoiceListLiveData maps every row of its query to an InvoiceEntity.
     */
    fun getAllInvoices(): InvoiceListLiveData
}
