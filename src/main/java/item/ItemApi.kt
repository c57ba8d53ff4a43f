/*
 * Retrofit interface for items and taxes. List calls page with page and per_page, and every call
 * except delete takes extra query parameters in a map.
 */
package item

import app.model.NetworkItemDetailsObj
import app.model.NetworkItemEditPage
import app.model.PageResponse
import app.model.common.ErrorResponse
import app.network.tax.TaxGroupResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The item calls of the invoice API, as the coroutines of app/items/remote make them. Bodies are
 * the multipart form with the part JSONString.
 */
interface ItemApi {
    @GET("items")
    suspend fun getAllItems(@Query("page") page: Int, @Query("per_page") perPage: Int, @QueryMap params: Map<String, String>): PageResponse

    /**
     * The same listing as getAllItems, narrowed by search_text, which Retrofit URL-encodes.
     */
    @GET("items")
    suspend fun searchItems(
        @Query("page") page: Int, @Query("per_page") perPage: Int, @Query("search_text") searchText: String,
        @QueryMap params: Map<String, String>
    ): PageResponse

    /**
     * The edit page's data, chosen entirely by params.
     */
    @GET("items/editpage")
    suspend fun getItemDetails(@QueryMap params: Map<String, String>): NetworkItemEditPage

    @POST("items")
    suspend fun createItem(@Body body: RequestBody, @QueryMap params: Map<String, String>): NetworkItemDetailsObj

    /**
     * The item's id goes into the path; the body and params match createItem.
     */
    @PUT("items/{id}")
    suspend fun updateItem(@Path("id") id: String, @Body body: RequestBody, @QueryMap params: Map<String, String>): NetworkItemDetailsObj

    /**
     * Takes no query map and reads the answer as the shared ErrorResponse model.
     */
    @DELETE("items/{id}")
    suspend fun deleteItem(@Path("id") id: String): ErrorResponse

    /**
     * A single tax and a tax group are created by separate endpoints, but both answers are read
     * into the same TaxGroupResponse.
     */
    @POST("settings/taxes")
    suspend fun createTax(@Body body: RequestBody, @QueryMap params: Map<String, String>): TaxGroupResponse

    @POST("settings/taxgroups")
    suspend fun createTaxGroup(@Body body: RequestBody, @QueryMap params: Map<String, String>): TaxGroupResponse
}
