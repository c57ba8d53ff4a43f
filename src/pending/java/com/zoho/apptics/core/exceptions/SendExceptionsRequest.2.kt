package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.getCountryCode
import com.zoho.apptics.core.getLocale
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserInfo
import org.json.JSONArray

/**
 * Sends an exception report and then stores the attempt time for the sent exceptions.
 */
internal suspend fun ExceptionManagerImpl.sendExceptionsRequest(
    exceptionType: ExceptionManagerImpl.ExceptionType,
    argumentVal: ArrayList<Int>,
    errorLog: JSONArray,
    appticsNetwork: AppticsNetwork,
    authToken: String,
    appticsDeviceInfo: AppticsDeviceInfo,
    appticsUserInfo: AppticsUserInfo?
): AppticsResponse {
    // Retry info is read before sending, so the request carries the count and timestamps of
    // earlier attempts, not of this one.
    val retryInfo = getRetryInfo(exceptionType, argumentVal)
    // Taken before the network call, so the stored attempt time marks when sending started rather
    // than when the response came back.
    val timeInMillis = System.currentTimeMillis()
    // Only one device id is sent: the user device id when user info exists, otherwise the fallback
    // id. A blank avatar URL is sent as null.
    val request = AppticsHttpService.buildRequest(
        isInitialized = AppticsModule.isInitialized,
        errorType = exceptionType.typeName,
        authId = "Bearer $authToken",
        model = appticsDeviceInfo.modelName,
        platformVersion = appticsDeviceInfo.osVersion,
        packageName = context.packageName,
        userDeviceId = if (appticsUserInfo != null) appticsDeviceInfo.userDeviceId else null,
        fallbackDeviceId = if (appticsUserInfo == null) appticsDeviceInfo.fallbackDeviceId else null,
        avatarUrl = if (appticsUserInfo != null && appticsUserInfo.avatarUrl.isNotBlank()) appticsUserInfo.avatarUrl else null,
        displayName = appticsUserInfo?.displayName,
        logs = createPayload(errorLog, appticsDeviceInfo),
        localeVal = getLocale(),
        countryCode = getCountryCode(),
        appVersion = appticsDeviceInfo.appVersion,
        sdkVersion = appticsDeviceInfo.sdkVersion,
        retryCount = retryInfo?.retryCount,
        firstAttemptTimestamp = retryInfo?.firstAttemptTimestamp,
        lastAttemptTimestamp = retryInfo?.lastAttemptTimestamp
    ).let { appticsNetwork.sendRequest(it) }.let {
        // The attempt time is stored for any response, failed or not.
        appticsDB.runInDatabase {
            updatePreviousTimestampToDatabase(exceptionType, argumentVal, timeInMillis)
        }
        it
    }
    return request
}
