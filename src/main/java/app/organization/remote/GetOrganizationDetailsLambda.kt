/*
 * Requests details for the organization id fixed at construction, passing it to the remote data
 * source with the formatneeded query flag set to true.
 */
package app.organization.remote

class GetOrganizationDetailsLambda(
        private val dataSource: RemoteDataSourceHolder,
        private val organizationId: String
) {
    suspend operator fun invoke(): OrganizationDetailsResponse {
        return dataSource.remoteDataSource.getOrganizationDetails(
                organizationId,
                HashMap<String, String>().apply { put("formatneeded", "true") }
        )
    }
}
