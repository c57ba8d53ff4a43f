/*
 * Fetches the date format list from the remote data source with no parameters and returns its
 * response.
 */
package app.organization.remote

class InitDateFormatsLambda(private val dataSource: RemoteDataSourceHolder) {
    suspend operator fun invoke(): InitDateFormatsResponse {
        return dataSource.remoteDataSource.initDateFormats()
    }
}
