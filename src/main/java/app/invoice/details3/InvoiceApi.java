/*
 * Declares a Retrofit service for invoice endpoints whose methods are Kotlin suspend functions
 * seen from Java: each takes a trailing Continuation typed with the expected body and returns
 * Object. Retrofit builds every request from the annotations, and each QueryMap parameter adds
 * caller-chosen query pairs on top of the fixed path.
 */
package app.invoice.details3;

import java.util.Map;

import kotlin.coroutines.Continuation;
import app.dashboard.model.DashboardResponse;
import app.invoice.model.CustomerPaymentResponse;
import app.invoice.model.InvoiceResponse;
import app.invoice.model.NetworkInvoiceEditPage;
import app.model.common.ErrorResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface InvoiceApi {

    @GET("invoices/dashboard")
    Object getDashboard(@QueryMap Map<String, String> queryParams, Continuation<? super DashboardResponse> continuation);

    /**
     * The delete, delete-payments and mark-sent calls decode their bodies as ErrorResponse rather
     * than as a domain model.
     */
    @DELETE("invoices/{id}")
    Object deleteInvoice(@Path("id") String id, Continuation<? super ErrorResponse> continuation);

    @DELETE("customerpayments")
    Object deleteCustomerPayments(@QueryMap Map<String, String> queryParams, Continuation<? super ErrorResponse> continuation);

    @GET("invoices")
    Object listInvoices(@Query("page") int page, @Query("per_page") int perPage, @QueryMap Map<String, String> queryParams, Continuation<? super InvoiceResponse> continuation);

    @GET("invoices/{id}")
    Object getInvoice(@Path("id") String id, @QueryMap Map<String, String> queryParams, Continuation<? super NetworkInvoiceEditPage> continuation);

    /**
     * listInvoices and searchInvoices share the same path; the only difference is the search_text
     * query parameter added here.
     */
    @GET("invoices")
    Object searchInvoices(@Query("page") int page, @Query("per_page") int perPage, @Query("search_text") String searchText, @QueryMap Map<String, String> queryParams, Continuation<? super InvoiceResponse> continuation);

    @POST("customerpayments")
    Object createCustomerPayment(@Body RequestBody requestBody, Continuation<? super CustomerPaymentResponse> continuation);

    @GET
    Object downloadFileByUrl(@Url String url, @QueryMap Map<String, String> queryParams, Continuation<? super ResponseBody> continuation);

    @POST("invoices/{id}/status/sent")
    Object markInvoiceSent(@Path("id") String id, Continuation<? super ErrorResponse> continuation);
}
