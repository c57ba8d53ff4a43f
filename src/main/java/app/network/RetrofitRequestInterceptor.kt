/*
 * Intercepts each OkHttp request to require an active network and fetch an OAuth token. It then
 * points the request at the data centre's host or a configured local API, adds the organization_id
 * query parameter and fixed headers, and proceeds. Apart from socket timeouts and
 * AccountsException, any exception leaves it as NoNetworkException.
 */
package app.network

import android.content.Context.CONNECTIVITY_SERVICE
import android.net.ConnectivityManager
import android.text.TextUtils
import app.network.exception.AccountsException
import app.network.exception.NoNetworkException
import app.session.AccessTokenUtil
import com.zoho.AppDelegate
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class RetrofitRequestInterceptor : Interceptor {

    private val appDelegate = AppDelegate.getInstance()

    /**
     * Returns a bare host without scheme: with dcBaseDomain "eu" and isPrefix set it yields
     * "eu-invoice.eu", and with an empty domain and no prefix it yields "invoice.vendor.example".
     */
    fun buildHost(): String {
        val url = StringBuilder("https://")
        if (appDelegate.isPrefix) {
            url.append(appDelegate.dcBaseDomain).append("-")
        }
        url.append("invoice.")
        if (TextUtils.isEmpty(appDelegate.dcBaseDomain)) {
            url.append("vendor.example")
        } else {
            url.append(appDelegate.dcBaseDomain)
        }
        return url.toString().replace("https://", "")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val cm = appDelegate.getSystemService(
            CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        // Checked before the try, so a missing connection throws NoNetworkException without
        // requesting a token.
        if (!isConnected) {
            throw NoNetworkException()
        }
        return try {
            // runBlocking holds this OkHttp thread until the token is ready.
            val token = runBlocking { AccessTokenUtil.getOauthToken(appDelegate) }
            val req = chain.request()
            // A set invoice.api.url (the API on this machine) wins over the data centre's host.
            val local = System.getProperty("invoice.api.url")?.toHttpUrlOrNull()
            // With the property set, scheme, host and port all come from it; otherwise only the
            // host changes, and the original scheme and port stay.
            val request = req.newBuilder().url(
              local?.let { req.url.newBuilder().scheme(it.scheme).host(it.host).port(it.port).build() } ?: req.url.newBuilder()
                .host(buildHost()).build()
            ).build()

            val url = request.url
            val building = request.newBuilder()
            // orgId is read from AppDelegate on every request, so a changed value applies to the
            // next call.
            val builder = url.newBuilder().addQueryParameter("organization_id", AppDelegate.getInstance().orgId)
            val response: Response = chain.proceed(
                building.url(builder.build())
                    .addHeader("X-ZB-SOURCE", "zbandroid")
                    .addHeader("User-Agent", appDelegate.userAgent.toString())
                    .addHeader(
                        "X-ZB-CLIENT-VERSION",
                        "87"
                    )
                    .addHeader("Authorization", "Vendor-oauthtoken $token")
                    .addHeader("Connection", "close")
                    .addHeader("ContentType", "application/x-www-form-urlencoded;charset=UTF-8")
                    .build()
            )
            response
        } catch (ste: SocketTimeoutException) {
            throw ste
        }catch (ae: AccountsException) {
            throw ae
        } catch (e: Exception) {
            throw NoNetworkException()
        }
    }

}
