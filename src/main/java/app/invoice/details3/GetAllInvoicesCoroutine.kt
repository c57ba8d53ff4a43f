/*
 * Lists invoices for one page, page size and query-parameter set.
 */
package app.invoice.details3

suspend fun getAllInvoicesCoroutine(dataSource: AttachmentDownloader, page: Int, perPage: Int, queryParams: HashMap<String, String>) =
    dataSource.remoteDataSource.listInvoices(page, perPage, queryParams)
