/*
 * Builds and sends one exception upload for a batch of crash or non-fatal ids, then stores the
 * send time for those ids. Both overloads read retry info for the ids and capture the current time
 * before the network call. They then build a bearer-authorised request with device fields, user
 * fields and the createPayload output, send it, and call updatePreviousTimestampToDatabase with
 * that earlier time. They differ in which request fields they fill, and the second overload runs
 * the timestamp update inside appticsDB.runInDatabase.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.exceptions.ExceptionManagerImpl.ExceptionType
import com.zoho.apptics.core.getPlatformVersion
import com.zoho.apptics.core.getSdkVersion
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.network.sendRequest
import com.zoho.apptics.core.runInDatabase
import com.zoho.apptics.core.user.AppticsUserInfo
import org.json.JSONArray
import com.zoho.apptics.core.getCountryCode
import com.zoho.apptics.core.getLocale

internal suspend fun ExceptionManagerImpl.sendExceptionsRequest(
    network: AppticsNetwork,
    token: String,
    deviceInfo: AppticsDeviceInfo,
    currentUserInfo: AppticsUserInfo?,
    crashType: ExceptionType,
    errorIds: ArrayList<Int>,
    severalExceptions: JSONArray
): AppticsResponse {
    // A null result sends the attempt count and both timestamps as null.
    val retryInfo = getRetryInfo(crashType, errorIds)

    // Taken before sending, so the stored time marks when the attempt began rather than when the
    // response arrived.
    val curTimeStamp = System.currentTimeMillis()

    val sdkDebug = AppticsModule.isInitialized
    val tkn = "Bearer $token"
    val type = crashType.typeName
    val instrumentKey = deviceInfo.instrumentKey
    val model = deviceInfo.model
    val packageName = context.packageName
    // The account name is sent only with a user and cId only without one, so at most one of the
    // two is non-null.
    val accountName = if (currentUserInfo != null) {
        deviceInfo.accountName
    } else null

    // A blank avatar URL becomes null, so an empty string is never sent.
    val avatarUrl = currentUserInfo?.avatarUrl?.takeIf { it.isNotBlank() }
    val cId = if (currentUserInfo == null) {
        deviceInfo.cId
    } else null

    val name = currentUserInfo?.displayName
    val exceptionData = createPayload(severalExceptions, deviceInfo)
    val platformVersion = getPlatformVersion()
    val sdkVersion = getSdkVersion()
    val agent = deviceInfo.agent
    val networkType = deviceInfo.networkType

    val requestBuilder = AppticsHttpService.buildRequest(
        sdkDebug = sdkDebug,
        exceptionType = type,
        authorization = tkn,
        instrumentKey = instrumentKey,
        model = model,
        packageName = packageName,
        accName = accountName,
        cId = cId,
        avatarUrl = avatarUrl,
        name = name,
        excepData = exceptionData,
        platformVersion = platformVersion,
        sdkVersion = sdkVersion,
        agent = agent,
        networkType = networkType,
        attemptCount = retryInfo?.attemptCount,
        previousTimeStamp = retryInfo?.previousTimeStamp,
        currentTimeStamp = retryInfo?.currentTimeStamp
    )
    // This overload passes true as the second sendRequest argument; the other leaves it at its
    // default.
    val appticsResponse = network.sendRequest(requestBuilder, true)

    // Runs once sendRequest returns, whatever the response says, so the ids get a new attempt time
    // even when the upload was rejected.
    updatePreviousTimestampToDatabase(errorIds, curTimeStamp, crashType)

    return appticsResponse
}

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
    // Same lookup as the first overload; null leaves retryCount and both attempt timestamps null.
    val retryInfo = getRetryInfo(exceptionType, argumentVal)
    // Captured before the request so the saved time is the attempt start.
    val timeInMillis = System.currentTimeMillis()
    // The user device id and fallback id depend on whether a user is present, so only one is
    // filled. A blank avatar URL is sent as null.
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
        // The timestamp update runs through runInDatabase, and the response is then passed through
        // unchanged as the result.
        appticsDB.runInDatabase {
            updatePreviousTimestampToDatabase(exceptionType, argumentVal, timeInMillis)
        }
        it
    }
    return request
}
