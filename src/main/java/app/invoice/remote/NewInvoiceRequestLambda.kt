/*
 * Paging-source factory that builds a new InvoicePagingSource from the owner's remote API, local
 * data source and preferences.
 */
package app.invoice.remote

import invoices.InvoicePagingSource

internal class NewInvoiceRequestLambda(
    private val owner: InvoiceRemoteRepo,
    private val text: String?
): () -> InvoicePagingSource {
    override fun invoke(): InvoicePagingSource {
        // A null search text is passed on as an empty string.
        return InvoicePagingSource(
            owner.remoteApi, owner.localDataSource, text ?: "", owner.preferenceRepo
        )
    }
}
