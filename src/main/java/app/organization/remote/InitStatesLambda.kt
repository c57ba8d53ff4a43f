/*
 * Requests states for a country through the remote data source, always sending both a country code
 * and an include_other_territory flag.
 */
package app.organization.remote

class InitStatesLambda(private val dataSource: RemoteDataSourceHolder, private val countryCode: String? = null) {
    suspend operator fun invoke(): InitStatesResponse {
        val queryMap = HashMap<String, String>().apply {
            // A null country code is sent as an empty string rather than left out.
            put("country_code", countryCode ?: "")
            // Only the exact, case-sensitive string India sets the flag to true; any other value,
            // including null, sends false.
            put("include_other_territory", if(countryCode == "India") "true" else "false")
        }
        return dataSource.remoteDataSource.initStates(queryMap)
    }
}
