/*
 * Builds and sends one feedback-add request for a stored feedback entity. The device metadata goes
 * under meta and the entity's feedInfoMap goes under feedinfo in one JSON object, which the
 * context turns into a single query value. Identity parameters are then chosen by whether user
 * info is present. The path carries the portal and project ids, and the headers carry the bearer
 * token and the device's map and ap ids. The network's response is returned unchanged.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.getPortalId
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsRequest
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.toFeedInfoParam
import com.zoho.apptics.core.toGuestMamHeader
import com.zoho.apptics.core.user.AppticsUserInfo
import org.json.JSONObject

internal class FeedbackManagerImplSendFeedback2(private val entity: FeedbackEntity, private val impl: FeedbackManagerImpl) {
    suspend operator fun invoke(
        network: AppticsNetwork,
        authToken: String,
        deviceInfo: AppticsDeviceInfo,
        userInfo: AppticsUserInfo?
    ): AppticsResponse {
        val context = impl.context
        val jsonObject = JSONObject()
        jsonObject.put("meta", deviceInfo.toJson())
        val feedInfoMap = JSONObject(entity.feedInfoMap)
        jsonObject.put("feedinfo", feedInfoMap)

        // An empty guestMamId adds no guestmam header; otherwise the context converts the id into
        // the header value.
        val guestMamId = if (entity.guestMamId.isNotEmpty()) context.toGuestMamHeader(entity.guestMamId) else null
        // Identity parameters are exclusive. With user info, deviceid is sent and anondeviceid is
        // not. With null user info, only anondeviceid is sent, and customergroupid and userid are
        // left out as well.
        val deviceIdValue = if (userInfo != null) deviceInfo.deviceIdValue else null
        // A blank customerGroupId is dropped instead of being sent.
        val customerGroupId = if (userInfo != null && userInfo.customerGroupId.isNotBlank()) userInfo.customerGroupId else null
        val anonDeviceIdValue = if (userInfo == null) deviceInfo.anonDeviceIdValue else null
        val userIdValue = userInfo?.userId

        // The meta and feedinfo JSON is built first, so toFeedInfoParam receives the full payload
        // string.
        val jsonString = context.toFeedInfoParam(jsonObject.toString())
        val request = AppticsRequest.Builder("/sdk/v1/${ 
            getPortalId()
            }/${ 
            getProjectId()
            }/feedback/add").apply {
            headers = hashMapOf<String, String>().apply {
                put("Authorization", "Bearer $authToken")
                put("mapid", deviceInfo.mapIdValue)
                put("apid", deviceInfo.apIdValue)
                if (guestMamId != null) {
                    put("guestmam", guestMamId)
                }
                put("Content-Encoding", "application/gzip")
            }
            params = hashMapOf<String, String>().apply {
                put("appversionid", deviceInfo.appVersionIdValue)
                put("frameworkid", deviceInfo.frameworkIdValue)
                // The request URL-encodes each query value, so toFeedInfoParam's result goes in as it is.
                put("feedinfo", jsonString)
                if (deviceIdValue != null) {
                    put("deviceid", deviceIdValue)
                }
                if (anonDeviceIdValue != null) {
                    put("anondeviceid", anonDeviceIdValue)
                }
                if (customerGroupId != null) {
                    put("customergroupid", customerGroupId)
                }
                if (userIdValue != null) {
                    put("userid", userIdValue)
                }
            }
        }.build()
        // The response is passed back without checking its status, so the caller decides what
        // counts as success.
        val response = network.sendRequest(request, false)
        return response
    }
}
