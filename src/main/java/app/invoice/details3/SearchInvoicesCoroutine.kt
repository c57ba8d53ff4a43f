/*
 * Searches invoices by query text and always requests 200 results per page.
 */
package app.invoice.details3

suspend fun searchInvoicesCoroutine(dataSource: AttachmentDownloader, page: Int, query: String,queryParams: HashMap<String, String>) =
    dataSource.remoteDataSource.searchInvoices(page,  200,query, queryParams)
