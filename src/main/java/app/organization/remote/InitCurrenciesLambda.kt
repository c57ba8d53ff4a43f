/*
 * Fetches the currency list from the remote data source with no parameters and returns its
 * response.
 */
package app.organization.remote

class InitCurrenciesLambda(private val dataSource: RemoteDataSourceHolder) {
    suspend operator fun invoke(): InitCurrenciesResponse {
        return dataSource.remoteDataSource.initCurrencies()
    }
}
