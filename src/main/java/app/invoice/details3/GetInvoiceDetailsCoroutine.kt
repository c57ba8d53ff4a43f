/*
 * Fetches one invoice by id and always sends formatneeded=true with the request.
 */
package app.invoice.details3

import app.customer.remote.FormUtils

suspend fun getInvoiceDetailsCoroutine(dataSource: AttachmentDownloader, invoiceId: String) =
    dataSource.remoteDataSource.getInvoice(invoiceId, FormUtils.buildMap(null, "formatneeded", "true"))
