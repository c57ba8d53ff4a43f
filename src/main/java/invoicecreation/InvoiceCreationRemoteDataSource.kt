/*
 * Retrofit interface for the invoice creation calls. The reads return bare models, while the
 * writes return NetworkResponse wrappers.
 */
package invoicecreation

import app.invoice.model.NetworkInvoiceDetails
import app.invoice.model.NetworkInvoiceEditPage
import app.model.PageResponse
import network.NetworkResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The invoice API calls of invoice creation, as the continuations of this package make them.
 * Bodies are the multipart form with the part JSONString.
 */
interface InvoiceCreationRemoteDataSource {
    /** The edit page: a new invoice's settings and taxes, or with invoice_id that invoice. */
    @GET("invoices/editpage")
    suspend fun getInvoiceDetails(@QueryMap params: Map<String, String>): NetworkInvoiceEditPage

    /** The invoice defaults of one customer (contact_id). */
    @GET("invoices/editpage/fromcontacts")
    suspend fun getContactDetails(@QueryMap params: Map<String, String>): NetworkInvoiceEditPage

    /** The items listed in item_ids (comma separated). */
    @GET("itemdetails")
    suspend fun getItemDetails(@QueryMap params: Map<String, String>): PageResponse

    /**
     * Creates a new invoice from the multipart body; params go onto the URL as query parameters.
     */
    @POST("invoices")
    suspend fun createInvoice(@Body body: RequestBody, @QueryMap params: Map<String, String>): NetworkResponse<NetworkInvoiceDetails>

    /**
     * Same body and query form as createInvoice, with the invoice's id filled into the path.
     */
    @PUT("invoices/{id}")
    suspend fun updateInvoice(
        @Path("id") id: String, @Body body: RequestBody, @QueryMap params: Map<String, String>
    ): NetworkResponse<NetworkInvoiceDetails>

    /**
     * Saves the invoice numbering settings with a PUT on the settings path; its answer is read as
     * the same invoice-details wrapper.
     */
    @PUT("settings/invoices")
    suspend fun updateTransactionNumberSettings(
        @Body body: RequestBody, @QueryMap params: Map<String, String>
    ): NetworkResponse<NetworkInvoiceDetails>
}
