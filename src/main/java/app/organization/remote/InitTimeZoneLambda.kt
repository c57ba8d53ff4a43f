/*
 * Fetches the time zone list from the remote data source without parameters.
 */
package app.organization.remote

class InitTimeZoneLambda(private val dataSource: RemoteDataSourceHolder) {
    suspend operator fun invoke(): InitTimeZoneResponse {
        return dataSource.remoteDataSource.initTimeZone()
    }
}
