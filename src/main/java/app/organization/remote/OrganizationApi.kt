/*
 * Retrofit turns each suspend method into one HTTP request and parses the JSON answer into the
 * declared type. It throws an HttpException for a non-2xx status. Query maps become query string
 * parameters, and path ids fill {id}. Read calls fetch meta lists, organisations and settings.
 * Writes send a RequestBody that the caller must build beforehand, including the multipart form
 * and its JSONString part.
 */
package app.organization.remote

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The organisation calls of the invoice API, as the lambdas of this package make them: meta data
 * for the organisation form, the organisations, their preferences, tax details and logo. Bodies are
 * the multipart form with the part JSONString.
 */
interface OrganizationApi {
    /**
     * Returns the same model as initMetaOrgSettings, but this call takes query parameters and hits
     * organizations/meta.
     */
    @GET("organizations/meta")
    suspend fun startMetaOrg(@QueryMap params: Map<String, String>): StartMetaOrgResponse

    @GET("meta/orgsettings")
    suspend fun initMetaOrgSettings(): InitMetaOrgSettingsResponse

    @GET("meta/countries")
    suspend fun initCountries(@QueryMap params: Map<String, String>): InitCountriesResponse

    @GET("meta/states")
    suspend fun initStates(@QueryMap params: Map<String, String>): InitStatesResponse

    @GET("meta/currencies")
    suspend fun initCurrencies(): InitCurrenciesResponse

    @GET("meta/timezones")
    suspend fun initTimeZone(): InitTimeZoneResponse

    @GET("meta/dateformats")
    suspend fun initDateFormats(): InitDateFormatsResponse

    @GET("organizations")
    suspend fun getOrgList(@QueryMap params: Map<String, String>): OrgListResponseObject

    /**
     * The created organisation comes back parsed as NetworkOrganizationObj.
     */
    @POST("organizations")
    suspend fun createOrganization(@Body body: RequestBody, @QueryMap params: Map<String, String>): SignupResponseDTO

    @GET("organizations/{id}")
    suspend fun getOrganizationDetails(@Path("id") id: String, @QueryMap params: Map<String, String>): OrganizationDetailsResponse

    /**
     * The answer to a PUT parses the same way as getOrganizationDetails'.
     */
    @PUT("organizations/{id}")
    suspend fun updateOrgDetails(@Path("id") id: String, @Body body: RequestBody, @QueryMap params: Map<String, String>): OrganizationDetailsResponse

    /**
     * Sends no body: the path id alone picks the organisation, and the answer has only the generic
     * success shape.
     */
    @POST("organizations/{id}/default")
    suspend fun markOrgAsDefault(@Path("id") id: String): GenericSuccessResponse

    /** The organisation's settings (preferences, tax and invoice settings). */
    @GET("settings/preferences")
    suspend fun getOrgSettings(): app.settings.model.SettingsResponse

    @PUT("settings/preferences/hsn")
    suspend fun updateHSNPref(@Body body: RequestBody): GenericSuccessResponse

    @PUT("settings/preferences/discount")
    suspend fun updateDiscountPref(@Body body: RequestBody): GenericSuccessResponse

    /**
     * Unlike the other preference updates, the template update also takes query parameters.
     */
    @PUT("settings/preferences/template")
    suspend fun updateTemplatePref(@Body body: RequestBody, @QueryMap params: Map<String, String>): GenericSuccessResponse

    @PUT("settings/preferences/termsandnotes")
    suspend fun updateTermsAndNotesPref(@Body body: RequestBody): GenericSuccessResponse

    /**
     * The taxable and non-taxable updates differ only in their path; both take query parameters
     * and share one answer model.
     */
    @PUT("settings/taxdetails")
    suspend fun updateTaxDetailsTaxable(@Body body: RequestBody, @QueryMap params: Map<String, String>): app.model.organization.NetworkTaxSettingsObj

    @PUT("settings/taxdetails/nontaxable")
    suspend fun updateTaxDetailsNonTaxable(@Body body: RequestBody, @QueryMap params: Map<String, String>): app.model.organization.NetworkTaxSettingsObj

    /**
     * Sends one part only; its form name, filename and media type all come from the
     * MultipartBody.Part the caller builds.
     */
    @Multipart
    @POST("settings/logo/invoice")
    suspend fun uploadOrgLogo(@Part logo: MultipartBody.Part): GenericSuccessResponse

    @DELETE("settings/logo/invoice")
    suspend fun deleteOrgLogo(): GenericSuccessResponse

    @POST("webanalytics")
    suspend fun trackWebAnalytics(@Body body: RequestBody): GenericSuccessResponse
}
