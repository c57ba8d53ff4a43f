/*
 * Passes the organization id fixed at construction to the remote data source's markOrgAsDefault
 * call and returns the success response.
 */
package app.organization.remote

class MarkOrgAsDefaultLambda(
        private val dataSource: RemoteDataSourceHolder,
        private val organizationId: String
) {

    suspend operator fun invoke(): GenericSuccessResponse {
        return dataSource.remoteDataSource.markOrgAsDefault(organizationId)
    }
}
