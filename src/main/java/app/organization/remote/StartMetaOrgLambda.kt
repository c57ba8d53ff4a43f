/*
 * Calls the remote data source's startMetaOrg with the formatneeded query flag set to true and
 * returns its response.
 */
package app.organization.remote

class StartMetaOrgLambda(private val dataSource: RemoteDataSourceHolder) {
    suspend operator fun invoke(): StartMetaOrgResponse {
        return dataSource.remoteDataSource.startMetaOrg(HashMap<String, String>().apply {
            put("formatneeded", "true")
        })
    }
}
