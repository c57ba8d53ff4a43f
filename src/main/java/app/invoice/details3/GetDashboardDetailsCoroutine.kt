/*
 * Fetches dashboard details from the remote source using the given query parameters.
 */
package app.invoice.details3

suspend fun getDashboardDetailsCoroutine(dataSource: AttachmentDownloader, queryParams: HashMap<String, String>) =
    dataSource.remoteDataSource.getDashboard(queryParams)
