/*
 * Gets a short-lived temp token from the accounts server and opens a browser tab page that carries
 * it. getTempTokenAndOpenAuthorizedSession runs getTempToken on the IO dispatcher. getTempToken
 * gets its headers from getHeaderForTempToken and posts the payload. The resulting IAMToken then
 * goes, on the main dispatcher, to closeAccountSession, which adds the token to the close-account
 * URL and hands it to openChromeTab. Failures come back as an IAMToken holding an error code
 * rather than as a thrown exception, and closeAccountSession opens nothing unless that code is OK.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebSessionHandler {

    companion object {
        var instance: WebSessionHandler? = null
        /**
         * Posts {"token": token} to the ssokit token endpoint and maps the reply to an IAMToken. A
         * usable reply must succeed, have a "message", have no "errors" and not have status_code
         * "500". Its message then becomes the token, with "-1" and type "AT" filled in.
         */
        suspend fun getTempToken(
            webSessionHandler: WebSessionHandler,
            context: Context,
            token: JSONObject?,
            forceRefresh: Boolean,
            scopes: String?,
        ): IAMToken? {
            val tempTokenUrl: String = URLUtils.getAccessToken(
                context,
                IAMOAuth2SDKImpl.userData
            ) + "/api/v1/ssokit/token"
            val authUri = Uri.parse(tempTokenUrl)
            val urlStr = authUri.toString()
            val jsonObject = JSONObject()
            jsonObject.put("token", token)
            IAMOAuth2SDKImpl.getSdkImpl(context)
            val headerMap = webSessionHandler.getHeaderForTempToken(context)
            // With no Authorization header no request is sent, and the method falls through to
            // invalid_authtoken.
            if (headerMap.containsKey("Authorization")) {
                val networkingUtil = NetworkingUtil.getInstance(context)
                val networkResponse: IAMNetworkResponse? = networkingUtil?.execute(
                    urlStr,
                    jsonObject.toString().toRequestBody(networkingUtil.mediaType),
                    headerMap
                )
                val jsonObjectResponse = networkResponse?.getJSONObjectBody()
                // A successful reply whose checks fail here skips the return inside and reaches
                // the error mapping below.
                if (networkResponse?.isSuccess == true && jsonObjectResponse != null && jsonObjectResponse.has("message")) {
                    if (!jsonObjectResponse.has("errors")
                        && (jsonObjectResponse.optString("status_code")
                            .equals("500")).not()
                    ) {
                        val generatedToken: String = jsonObjectResponse.optString("message")
                        // The temp token is treated as valid for four minutes
                        val calendar = Calendar.getInstance(Locale.ENGLISH)
                        calendar.add(Calendar.MINUTE, 4)
                        if (forceRefresh) {
                            return IAMToken(
                                InternalIAMToken(
                                    calendar.timeInMillis,
                                    generatedToken, "-1", "AT"
                                )
                            )

                        } else {
                            return IAMToken(
                                InternalIAMToken(
                                    calendar.timeInMillis,
                                    generatedToken, "-1", "AT"
                                )
                            )

                        }
                    }
                } else if (jsonObjectResponse == null) {
                    // No JSON body means the response's own error code is used; if there was no
                    // response at all, null_pointer_exception is used.
                    val errorCode =
                        networkResponse?.getErrorCode() ?: IAMErrorCodes.null_pointer_exception
                    errorCode.exception = networkResponse?.getError()
                    return IAMToken(errorCode)
                }
                // Only a reply with a body that failed the success checks gets here. An "errors"
                // reply whose message equals invalid_external_url's message maps to that code, and
                // anything else maps to temp_token_not_available.
                if (jsonObjectResponse.has("errors")
                    && IAMErrorCodes.invalid_external_url.message == jsonObjectResponse.optString(
                        "message"
                    )
                ) {
                    val errorCode = IAMErrorCodes.invalid_external_url
                    errorCode.exception = Throwable("Temp Token not available")
                    return IAMToken(errorCode)
                }
                val errorCode = IAMErrorCodes.temp_token_not_available
                errorCode.exception = Throwable("Temp Token not available")
                return IAMToken(errorCode)
            }
            val errorCode = IAMErrorCodes.invalid_authtoken
            errorCode.exception = Throwable("Invalid header")
            return IAMToken(errorCode)
        }

        fun closeAccountSession(
            webSessionHandler: WebSessionHandler,
            context: Context,
            tokenFetchResult: IAMToken?
        ) {
            // Any result other than OK, including null, leaves pendingCallback untouched and opens
            // no page.
            if (IAMErrorCodes.OK == tokenFetchResult?.errorCode) {
                var token = tokenFetchResult.token;
                IAMOAuth2SDKImpl.pendingCallback = null
                val resultUrl =
                    URLUtils.getAccessToken(
                        context,
                        IAMOAuth2SDKImpl.userData
                    ) + "/ssokit/closeaccount";
                val urlParams = HashMap<String, String>()
                // The token's string form is sent as the temp_token query parameter of the
                // close-account URL.
                urlParams["temp_token"] = token.toString()
                val url = URLUtils.appendQueryParams(Uri.parse(resultUrl), urlParams)
                openChromeTab(context, url.toString())
            }
        }

        /**
         * Starts ChromeTabActivity through ChromeTabUtil with the URL, the state-parameter flag
         * set to false and color -2. FLAG_ACTIVITY_NEW_TASK lets the activity start from a context
         * that is not an activity.
         */
        fun openChromeTab(context: Context, url: String) {
            val intent = Intent(context, ChromeTabActivity::class.java)
            intent.putExtra("com.zoho.accounts.url", url)
            intent.putExtra("com.zoho.accounts.url.state.parameter", false)
            intent.putExtra("com.zoho.accounts.color", -2)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ChromeTabUtil().openTab(context, intent)
        }
    }


    /** Gets a temp token for the payload and opens the authorised page (e.g. close account) with it. */
    fun getTempTokenAndOpenAuthorizedSession(data: JSONObject, context: Context) {
        // The network call runs off the main thread, and only the page opening is switched back to
        // Main.
        GlobalScope.launch(Dispatchers.IO) {
            val token = getTempToken(this@WebSessionHandler, context, data, false, null)
            withContext(Dispatchers.Main) { closeAccountSession(this@WebSessionHandler, context, token) }
        }
    }

    /**
     * Starts from the SDK header for a null argument, then adds X-Client-Id from IAMConfig.
     * Util.getHeaders is merged last, so on a duplicate key its value replaces the earlier one.
     */
    suspend fun getHeaderForTempToken(context: Context): MutableMap<String, String> {
        val sdkImpl = IAMOAuth2SDKImpl.getSdkImpl(context)
        val headerMap = sdkImpl.getHeader(null)
        val clientId = IAMConfig.getInstance().clientId
        headerMap["X-Client-Id"] = clientId
        headerMap.putAll(Util.getHeaders(context))
        return headerMap
    }
}
