/*
 * Suspending call that fetches invoice details with formatneeded=true. invoice_id is added only
 * when invoiceId is non-null and passes NumberFormatUtil.isNotBlankString; otherwise the request
 * is sent without it.
 */
package invoicecreation

import app.settings.ui.NumberFormatUtil

internal class GetInvoiceDetailsContinuation(
    private val invoiceId: String?,
    private val repository: InvoiceCreationRemoteHolder
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val map = HashMap<String, String>()
        map["formatneeded"] = "true"
        if (invoiceId != null && NumberFormatUtil.isNotBlankString(invoiceId)) {
            map["invoice_id"] = invoiceId
        }
        return repository.remoteDataSource.getInvoiceDetails(map)
    }
}
