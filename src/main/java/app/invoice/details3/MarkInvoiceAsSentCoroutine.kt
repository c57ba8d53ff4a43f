package app.invoice.details3

/**
 * Forwards the id to markInvoiceSent; its result is returned unchanged.
 */
suspend fun markInvoiceAsSentCoroutine(dataSource: AttachmentDownloader, invoiceId: String) =
    dataSource.remoteDataSource.markInvoiceSent(invoiceId)
