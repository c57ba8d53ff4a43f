/*
 * Fetches the meta organization settings from the remote data source with no parameters and
 * returns its response.
 */
package app.organization.remote

class InitMetaOrgSettingsLambda(private val dataSource: RemoteDataSourceHolder) {
    suspend operator fun invoke(): InitMetaOrgSettingsResponse {
        return dataSource.remoteDataSource.initMetaOrgSettings()
    }
}
