/*
 * Local store for invoice details, holding the invoice and remote key DAOs and an I/O dispatcher
 * that the use case classes in this package reach through its internal fields. Detail reads run on
 * that dispatcher, and list inserts stamp each invoice with its position before writing it.
 */
package app.invoice.details

import app.entity.InvoiceEntity
import app.invoice.dao.CustomerDao
import app.invoice.dao.InvoiceDao4
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class InvoiceDetailsLocalDataSourceImpl(
    @JvmField
    internal val invoiceDao: InvoiceDao4,
    internal val remoteKeysDao: CustomerDao,
    internal val ioDispatcher: CoroutineDispatcher
) {
    /**
     * The stored invoice with this id, as a flow that emits again whenever invoice_list changes.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getInvoiceDetails(invoiceId: String): Flow<InvoiceEntity?> = withContext(
        ioDispatcher, InvoiceDetailsLoader(this, invoiceId, null) as suspend CoroutineScope.() -> Flow<InvoiceEntity?>
    )

    /**
     * Offsets count up from start in list order, so start 20 with three invoices gives 20, 21, 22;
     * the passed entities are changed in place and inserted one by one.
     */
    suspend fun insertInvoiceList(invoices: ArrayList<InvoiceEntity>, start: Int) {
        var index = start
        invoices.forEach {
            it.offsetValue = index++
            invoiceDao.insertInvoice(it)
        }
    }
}
