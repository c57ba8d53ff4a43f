/*
 * Forwards an autocomplete request to the holder's remote data source fetch.
 */
package data.autocomplete.datasource

suspend fun getAutoCompleteDataSuspend(holder: AutoCompleteRemoteDataSourceImpl, endpoint: String, queryParams: HashMap<String, String>) = holder.remoteDateSource.fetch(endpoint, queryParams)
