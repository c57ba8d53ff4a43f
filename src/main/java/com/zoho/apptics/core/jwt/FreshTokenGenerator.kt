/*
 * Fetches a fresh token from the network. fetchToken runs on the IO dispatcher and builds a JSON
 * body holding the app version code and the aaid. It hands that body to callFetchTokenApi, which
 * reads the stored "randomId", encodes the body and sends a request carrying the app identifier,
 * app key, SDK, OS, device and version details. A missing random id or any thrown error yields
 * AppticsResponse.EMPTY. fetchToken returns the "token" field only when the response reports
 * success, and null otherwise.
 */
package com.zoho.apptics.core.jwt

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.encodeRequestBody
import com.zoho.apptics.core.getAppVersionCode
import com.zoho.apptics.core.getAppticsInfo
import com.zoho.apptics.core.getDeviceInfo
import com.zoho.apptics.core.getOsVersion
import com.zoho.apptics.core.getSdkVersion
import com.zoho.apptics.core.resolveRandomId
import com.zoho.apptics.core.featureFlags.FeatureFlags
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsRequest
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.network.execute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class FreshTokenGenerator(
    private val context: Context?,
    private val featureFlag: FeatureFlags,
    private val appticsNetwork: AppticsNetwork,
    private val preferences: SharedPreferences
) {
    private suspend fun callFetchTokenApi(requestBody: JSONObject): AppticsResponse {
        // When no "randomId" is stored, or resolveRandomId returns null for it, the method returns
        // EMPTY without making a network call.
        val rId = preferences.getString("randomId", null)
        val randomId = rId?.let { resolveRandomId(context, it) }
        if (randomId == null) {
            return AppticsResponse.EMPTY
        }
        // Any exception thrown while building or executing the request becomes null here, and the
        // elvis branch then returns EMPTY.
        return runCatching {
                val request: AppticsRequest = AppticsHttpService.getFetchTokenRequest(
                    getAppticsInfo().getAppIdentifier(),
                    getAppticsInfo().getAppKey(),
                    randomId,
                    encodeRequestBody(context, requestBody.toString()),
                    getSdkVersion(),
                    getOsVersion(),
                    getDeviceInfo(context),
                    getAppVersionCode(context)
                )
                appticsNetwork.execute(request, false)
            }.getOrNull()
            ?: run {
                return AppticsResponse.EMPTY
            }
    }
    suspend fun fetchToken(): String? = withContext(Dispatchers.IO) {
        val deviceInfo = JSONObject()
        deviceInfo.put("appversionid", getAppVersionCode(context))
        deviceInfo.put("aaid", getAppticsInfo().getAaid())
        val requestBody = deviceInfo
        val appticsResponse = callFetchTokenApi(requestBody)
        val token = if (appticsResponse.isSuccess) {
            // optString gives an empty string when the key is absent. So a successful response
            // without a "token" field yields "" rather than null.
            appticsResponse.jsonObject.optString("token")
        } else {
            null
        }
        token
    }
}
