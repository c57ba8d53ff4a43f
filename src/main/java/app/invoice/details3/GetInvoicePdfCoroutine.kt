/*
 * Downloads an invoice as a file from the invoices/{id} path, sending an accept header of pdf.
 */
package app.invoice.details3

import app.customer.remote.FormUtils

suspend fun getInvoicePdfCoroutine(dataSource: AttachmentDownloader, invoiceId: String) = run {
    val headers = FormUtils.buildMap(null, "accept", "pdf")
    val url = "invoices/$invoiceId"
    dataSource.remoteDataSource.downloadFileByUrl(url, headers)
}
