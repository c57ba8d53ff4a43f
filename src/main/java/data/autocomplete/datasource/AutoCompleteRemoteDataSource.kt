/*
 * Retrofit interface whose single GET takes its path at call time through @Url; each map entry
 * becomes one query parameter.
 */
package data.autocomplete.datasource

import autocomplete.NetworkAutoCompleteObject
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The autocomplete calls of the invoice API; the endpoint (autocomplete/contact or
 * autocomplete/product) is given relative to the base URL.
 */
interface AutoCompleteRemoteDataSource {
    @GET
    suspend fun fetch(@Url endpoint: String, @QueryMap queryParams: Map<String, String>): NetworkAutoCompleteObject
}
