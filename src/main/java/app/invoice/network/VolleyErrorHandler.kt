/*
 * Handles each failure of the PDF request. It completes the analytics API record, turns the
 * VolleyError into a message and an error category, logs an analytics event, and shows the message
 * through mNetworkCallback. The API id comes from the IntRef shared with PdfResponseListener. For
 * server and network errors with a JSON body, the message is taken from that body; other error
 * kinds map to fixed strings. An empty result falls back to the file-creation error with the
 * support address.
 */
package app.invoice.network

import app.settings.ui.AppticsHelper
import android.content.Context
import com.android.volley.NetworkError
import com.android.volley.NetworkResponse
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.zoho.AppDelegate
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.internal.api.ApiTracker
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.invoicegenerator.R
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

class VolleyErrorHandler(
    private val requestInfo: Ref.IntRef,
    private val context: RequestContext
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        val response = error.networkResponse
        val apiId = requestInfo.element
        // The real status is recorded when a response came back. Without one, such as on a timeout
        // or with no connection, 400 is recorded.
        if (response != null) {
            val statusCode: Int = response.statusCode
            if (AppDelegate.getInstance().isAppticsEnabled) {
                DebugLogger.checkDebugEnabled(DebugLogger)
                ZAnalyticsGraph.getApiTracker().completeApi(apiId, statusCode)
            }
        } else {
            if (AppDelegate.getInstance().isAppticsEnabled) {
                DebugLogger.checkDebugEnabled(DebugLogger)
                ZAnalyticsGraph.getApiTracker().completeApi(apiId, HttpURLConnection.HTTP_BAD_REQUEST)
            }
        }
        val context: Context = context.context
        val report = ArrayList<String>()
        var errorType: String
        // Branch order matters: in Volley, NoConnectionError is a subclass of NetworkError, so it
        // must be matched before the ServerError/NetworkError branch.
        val errorMsg = when {
            error is TimeoutError -> {
                errorType = "Android_Error"
                context.getString(R.string.common_try_again)
            }
            error is NoConnectionError -> {
                errorType = "Android_Error"
                context.getString(R.string.common_network_problem)
            }
            error is ParseError -> {
                errorType = "Android_Error"
                context.getString(R.string.common_network_error_server_connect)
            }
            error is ServerError || error is NetworkError -> {
                val networkResponse: NetworkResponse? = error.networkResponse
                if (networkResponse != null && networkResponse.data != null) {
                    try {
                        // For {"message":"Invalid date","error_info":["a","b"]} the message
                        // becomes "Invalid date", report gets "a" and "b", and the type is
                        // Server_Error. A missing "message" gives "", which later takes the
                        // fallback text.
                        val errorJSON = JSONObject(String(networkResponse.data))
                        val errorMsg = errorJSON.optString("message")
                        val errorInfo = errorJSON.optJSONArray("error_info")
                        if (errorInfo != null) {
                            for (i in 0 until errorInfo.length()) {
                                report.add(errorInfo.getString(i))
                            }
                        }
                        errorType = "Server_Error"
                        errorMsg
                    } catch (ignored: JSONException) {
                        errorType = "Android_Error"
                        context.resources.getString(R.string.common_network_error_server_connect)
                    }
                } else {
                    // An empty message here makes the fallback below apply.
                    errorType = "Android_Error"
                    ""
                }
            }
            else -> {
                // Any other error kind, such as an authentication failure, is recorded as a
                // non-fatal when analytics is on, and its own message is shown.
                errorType = "Android_Error"
                if (AppDelegate.getInstance().isAppticsEnabled) {
                    AppticsNonFatals.record(error)
                }
                error.message.toString()
            }
        }
        // Any empty message from the branches above, for example "" from a JSON body with no
        // "message", is replaced by the file-creation error naming the support address.
        val errorMessage = errorMsg.ifEmpty {
            context.getString(
                R.string.attachment_create_file_error,
                context.getString(R.string.support_email_address)
            )
        }
        val metaData =
            hashMapOf<String, Any>("Error_Message" to errorMessage)
        // The event is named after errorType, under the "PDF_Actions" group, with the shown
        // message as metadata.
        AppticsHelper.logAnalyticsEvent(errorType, "PDF_Actions", metaData)
        this.context.mNetworkCallback.showError(errorMessage)
    }
}
