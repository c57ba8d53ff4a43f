/*
 * Fetches the organization list from the remote data source, always sending the formatneeded query
 * flag set to true.
 */
package app.organization.remote

class GetOrgListLambda(private val dataSource: RemoteDataSourceHolder) {
    suspend operator fun invoke(): OrgListResponseObject {
        return dataSource.remoteDataSource.getOrgList(HashMap<String, String>().apply {
            put("formatneeded", "true")
        })
    }
}
