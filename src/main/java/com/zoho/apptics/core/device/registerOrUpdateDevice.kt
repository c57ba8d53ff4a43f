/*
 * Sends the device's encrypted registration JSON to the registration endpoint, along with the
 * bearer token, app identifiers, tracking status and version details. On success, it copies the
 * server-assigned ids into the given AppticsDeviceInfo, which is not persisted here.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.appInfoParam
import com.zoho.apptics.core.appVersionCode
import com.zoho.apptics.core.appVersionName
import com.zoho.apptics.core.encryptBody
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.osVersion
import com.zoho.apptics.core.sdkVersion

internal suspend fun registerOrUpdateDevice(impl: AppticsDeviceManagerImpl, deviceInfo: AppticsDeviceInfo, accesToken: String, forceRegister: Boolean, isAnonymousDevice: Boolean): AppticsResponse {

    val trackingState = impl.trackingState

    // Any failure while building or sending the request ends in an error response.
    return runCatching {

        val context = impl.context

        val deviceJson = deviceInfo.getDeviceRegistrationBodyJson().toString()
        val encryptedBody = context.encryptBody(deviceJson)

        // The registration flag is false only for an anonymous device that is not forced, and the
        // device id is sent only when the device is anonymous or forced; for example, an
        // anonymous, unforced device sends its id with the flag false.
        impl.network.sendRequest(
            AppticsHttpService.deviceRegistrationRequest(
                "Bearer $accesToken",
                deviceInfo.appIdentifier,
                deviceInfo.appKey,
                context.appInfoParam(deviceInfo.appInfo),
                !isAnonymousDevice || forceRegister,
                trackingState.getTrackingStatus().toString(),
                if (isAnonymousDevice || forceRegister) deviceInfo.deviceId else null,
                encryptedBody,
                sdkVersion(),
                osVersion(),
                context.appVersionName(),
                context.appVersionCode()
            ),
            false
        )
    }.getOrNull()?.let { response ->

        if (response.isSuccess) {
            trackingState.setTrackingEnabled(false)

            val data = response.responseJson

            deviceInfo.deviceId = data.optString("deviceid") ?: ""
            // Numeric ids missing from the response default to -1 rather than failing.
            deviceInfo.osVersionId = data.optLong("osversionid", -1L)
            deviceInfo.timezoneId = data.optLong("timezoneid", -1L)
            deviceInfo.modelId = data.optLong("modelid", -1L)
            deviceInfo.deviceTypeId = data.optLong("devicetypeid", -1L)
            deviceInfo.isRegistered = true

            // The anonymous id is read only for non-anonymous devices.
            if (!isAnonymousDevice) {
                deviceInfo.anonymousId = data.optString("anonymousid") ?: ""
            }
        }
        // Because let is inline, this return exits the whole function; an exception or a null send
        // result falls through to the error response.
        return response
    } ?: AppticsResponse.errorResponse()

}
