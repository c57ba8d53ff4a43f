package app.invoice.details

import app.entity.InvoiceEntity
import app.invoice.dao.CustomerDao
import app.invoice.dao.InvoiceDao4
import kotlinx.coroutines.CoroutineDispatcher

class InvoiceDetailsLocalDataSourceImpl(
    internal val invoiceDao: InvoiceDao4,
    internal val remoteKeysDao: CustomerDao,
    internal val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Numbers invoices consecutively from start, e.g. start 20 with three items gives 20, 21, 22.
     */
    suspend fun insertInvoiceList(invoices: ArrayList<InvoiceEntity>, start: Int) {
        var index = start
        invoices.forEach {
            it.offsetValue = index++
            invoiceDao.insertInvoice(it)
        }
    }
}
