/*
 * Sets an invoice's status after first rewriting its totals, reading the stored invoice so its
 * totals are kept when the status is not paid.
 */
package app.invoice.details

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class UpdateInvoiceStatusSuspend(
    private val dataSource: InvoiceDetailsLocalDataSourceImpl,
    private val invoiceId: String?,
    private val status: String
) {
    suspend operator fun invoke() {
        // Only the first emission is taken, the invoice as stored now; a null id is looked up as
        // an empty string but still passed as null to both updates.
        val invoice = withContext(dataSource.ioDispatcher) {
            dataSource.getInvoiceDetails(invoiceId ?: "")
        }.first()

        // A paid invoice has its balance cleared; otherwise the stored values are written back
        if (status == "paid") {
            dataSource.invoiceDao.updateInvoice(invoiceId, total = "0", totalFormatted = "0.0")
        } else {
            dataSource.invoiceDao.updateInvoice(
                invoiceId,
                total = invoice?.total,
                totalFormatted = invoice?.totalFormatted
            )
        }

        dataSource.invoiceDao.updateInvoiceStatus(invoiceId, status)
    }
}
