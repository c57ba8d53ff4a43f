/*
 * Empties the stored invoices table through the invoice DAO in one call.
 */
package app.invoice.details

class DeleteInvoiceTableSuspend(private val dataSource: InvoiceDetailsLocalDataSourceImpl) {

    suspend operator fun invoke() {
        dataSource.invoiceDao.deleteAllInvoices()
    }
}
