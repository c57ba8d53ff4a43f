/*
 * Builds the shared backend for signed-in tests once, when SignedInApi is first touched. It starts
 * the server, creates one organisation, and then builds a client that stamps every request with
 * that organisation. Tests call api for a Retrofit service, passing OFFLINE as the base to reach
 * nothing, and call database for a fresh in-memory store.
 */
package app.network

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.MultipartBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.invoiceapi.InvoiceApiServer

/**
 * What the tests of the signed-in flow share: the invoice API replacement with one organisation,
 * Retrofit as the app builds it, and an in-memory Room database. The app's interceptor waits with
 * the application class, so the client here adds what it adds: the organisation id and the sign-in
 * header.
 */
object SignedInApi {
    val url: String = InvoiceApiServer.start()

    /**
     * Initialised after url, in declaration order. A raw OkHttp call posts the organisation as a
     * multipart JSONString field and reads organization.organization_id from the reply.
     */
    val orgId: String = OkHttpClient().newCall(
        Request.Builder().url(url + "organizations").header("Authorization", "Vendor-oauthtoken t1").post(
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("JSONString", """{"name":"Acme","address":{"country_code":"IN"}}""").build()
        ).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["organization"].asJsonObject["organization_id"].asString }

    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        chain.proceed(
            request.newBuilder().url(request.url.newBuilder().addQueryParameter("organization_id", orgId).build())
                .addHeader("Authorization", "Vendor-oauthtoken t1").build()
        )
    }.build()

    /**
     * Builds a fresh Retrofit on each call. It goes through clientFor because a public inline
     * function cannot reach the private client.
     */
    inline fun <reified T> api(base: String = url): T = Retrofit.Builder().baseUrl(base).client(clientFor())
        .addConverterFactory(GsonConverterFactory.create()).build().create(T::class.java)

    fun clientFor() = client

    /** A base URL where nothing listens, as when the device is offline. */
    const val OFFLINE = "http://127.0.0.1:9/api/v3/"

    /**
     * Each call returns a new, empty database. Main-thread queries are allowed so tests can query
     * without a dispatcher.
     */
    fun database(): InvoiceLiteDatabase = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Application>(), InvoiceLiteDatabase::class.java
    ).allowMainThreadQueries().build()
}
