/*
 * Deletes the single stored invoice whose id is fixed at construction.
 */
package app.invoice.details

class DeleteInvoiceSuspend(
    private val dataSource: InvoiceDetailsLocalDataSourceImpl,
    private val invoiceId: String
) {
    suspend operator fun invoke() {
        dataSource.invoiceDao.deleteInvoice(invoiceId)
    }
}
