/*
 * Deletes one invoice by id through the downloader's remote data source.
 */
package app.invoice.details3

suspend fun deleteInvoiceCoroutine(dataSource: AttachmentDownloader, invoiceId: String) =
    dataSource.remoteDataSource.deleteInvoice(invoiceId)
