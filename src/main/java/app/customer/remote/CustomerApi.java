/*
 * Declares Retrofit HTTP endpoints for contacts, customer lists, country and state metadata, and
 * tax settings. Each method ends with a Kotlin Continuation and returns Object, which is how a
 * Kotlin suspend function looks from Java, so a call suspends until the typed response is decoded.
 * Every endpoint except deleteContact also takes a map whose entries are added as extra query
 * parameters.
 */
package app.customer.remote;

import com.zoho.apptics.analytics.TrackAPIWith;

import java.util.Map;

import app.model.common.ErrorResponse;
import app.network.meta.CountriesResponse;
import app.network.meta.StatesResponse;
import app.network.model.ContactMessage;
import app.network.model.ContactsPage;
import app.network.model.NetworkContactEditPage;
import app.network.tax.TaxGroupResponse;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import okhttp3.RequestBody;

public interface CustomerApi {
    /**
     * Resolves to an ErrorResponse body rather than a contact; id fills the path segment.
     */
    @DELETE("contacts/{id}")
    Object deleteContact(@Path("id") String id, Continuation<? super ErrorResponse> continuation);

    @GET("contacts/editpage")
    Object getContactEditPage(@QueryMap Map<String, String> params, Continuation<? super NetworkContactEditPage> continuation);

    @GET("meta/countries")
    Object getCountries(@QueryMap Map<String, String> params, Continuation<? super CountriesResponse> continuation);

    /**
     * Pages through customers: page and per_page go into the query string next to any entries from
     * params.
     */
    @GET("customers")
    Object getCustomers(@Query("page") int page, @Query("per_page") int perPage, @QueryMap Map<String, String> params, Continuation<? super ContactsPage> continuation);

    @GET("meta/states")
    Object getStates(@QueryMap Map<String, String> params, Continuation<? super StatesResponse> continuation);

    @POST("contacts")
    @TrackAPIWith(apiId = 2141352883210L)
    Object postContact(@Body RequestBody body, @QueryMap Map<String, String> params, Continuation<? super ContactMessage> continuation);

    @POST("settings/taxes")
    Object postTaxes(@Body RequestBody body, @QueryMap Map<String, String> params, Continuation<? super TaxGroupResponse> continuation);

    /**
     * The caller must build and encode the RequestBody itself; id selects the contact in the path.
     */
    @PUT("contacts/{id}")
    @TrackAPIWith(apiId = 2141352880398L)
    Object putContact(@Path("id") String id, @Body RequestBody body, @QueryMap Map<String, String> params, Continuation<? super ContactMessage> continuation);

    /**
     * Calls the same customers path as getCustomers and pages the same way, adding a search_text
     * query parameter.
     */
    @GET("customers")
    Object searchCustomers(@Query("page") int page, @Query("per_page") int perPage, @Query("search_text") String searchText, @QueryMap Map<String, String> params, Continuation<? super ContactsPage> continuation);
}
