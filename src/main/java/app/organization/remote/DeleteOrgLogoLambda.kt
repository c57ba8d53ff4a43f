/*
 * Forwards a parameterless deleteOrgLogo request to the remote data source and returns its success
 * response.
 */
package app.organization.remote

class DeleteOrgLogoLambda(private val dataSource: RemoteDataSourceHolder) {
    suspend operator fun invoke() : GenericSuccessResponse {
        return dataSource.remoteDataSource.deleteOrgLogo()
    }
}
