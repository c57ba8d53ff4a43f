/*
 * Builds every request the SDK sends. Each public function maps its arguments to headers and query
 * parameters under fixed names and passes them, with a text body or a multipart file, to the
 * shared helper. The helper places the endpoint under the portal and project path. Nothing is sent
 * here; the resulting AppticsRequest goes to the network layer. The two buildRequest overloads for
 * exceptions/add use different query names, and because both erase to the same JVM parameter
 * types, JvmName keeps them apart.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.getPortalId
import com.zoho.apptics.core.getProjectId

/**
 * The analytics server's calls, each under /sdk/v1/{portal}/{project}/. Values that are null are
 * left out of the call.
 */
internal object AppticsHttpService {

    /**
     * Read on every call, so the portal and project ids current at build time are used; portal p,
     * project q and endpoint token give /sdk/v1/p/q/token.
     */
    private fun path(endpoint: String) = "/sdk/v1/${getPortalId()}/${getProjectId()}/$endpoint"

    /**
     * The method stays at the builder's POST default for every request built here.
     */
    private fun request(
        endpoint: String,
        headers: Map<String, String?>,
        params: Map<String, Any?>,
        body: String? = null,
        multiPart: AppticsRequest.AppticsMultiPartFormData? = null
    ): AppticsRequest = AppticsRequest.Builder(path(endpoint)).apply {
        // Null headers are dropped, so a header map can list optional values.
        headers.forEach { (key, value) -> if (value != null) this.headers[key] = value }
        // Non-null values become strings through toString: a Boolean debug flag goes out as true
        // or false, a Long timestamp as its digits, and a null attempt count is left out.
        params.forEach { (key, value) -> if (value != null) this.params[key] = value.toString() }
        // body is null for the attachment call, where the multipart part carries the file.
        this.body = body
        this.multiPart = multiPart
    }.build()

    /**
     * isRegistration picks the path: true gives device/register and false gives device/update,
     * with the same headers and queries either way. A null deviceId is left out of the query.
     */
    fun deviceRegistrationRequest(
        authorization: String,
        appIdentifier: String,
        appKey: String,
        appInfo: String,
        isRegistration: Boolean,
        trackingStatus: String,
        deviceId: String?,
        body: String,
        sdkVersion: String,
        osVersion: String,
        appVersionName: String,
        appVersionCode: String
    ) = request(
        if (isRegistration) "device/register" else "device/update",
        mapOf("Authorization" to authorization, "apid" to appKey),
        mapOf(
            "appidentifier" to appIdentifier, "appinfo" to appInfo, "devicestatus" to trackingStatus,
            "deviceid" to deviceId, "sdkversion" to sdkVersion, "osversion" to osVersion,
            "appversionname" to appVersionName, "appversioncode" to appVersionCode
        ),
        body
    )

    /**
     * Every argument is non-null, so all six queries and both headers are always sent.
     */
    fun registerUser(
        authorization: String,
        appId: String,
        apiKey: String,
        deviceId: String,
        body: String,
        randomId: String,
        sdkVersion: String,
        platformId: String,
        frameworkId: String
    ) = request(
        "user/register",
        mapOf("Authorization" to authorization, "apid" to apiKey),
        mapOf(
            "appidentifier" to appId, "deviceid" to deviceId, "uuid" to randomId, "sdkversion" to sdkVersion,
            "platformid" to platformId, "frameworkid" to frameworkId
        ),
        body
    )

    /**
     * Unlike the other calls it sends no Authorization header, only apid, with the install's
     * random id as uuid.
     */
    fun getFetchTokenRequest(
        appIdentifier: String,
        appKey: String,
        randomId: String,
        body: String,
        sdkVersion: String,
        osVersion: String,
        deviceInfo: String,
        appVersionCode: String
    ) = request(
        "token",
        mapOf("apid" to appKey),
        mapOf(
            "appidentifier" to appIdentifier, "uuid" to randomId, "sdkversion" to sdkVersion,
            "osversion" to osVersion, "deviceinfo" to deviceInfo, "appversioncode" to appVersionCode
        ),
        body
    )

    /** The update check: which modules have news for this app version. */
    fun buildRequest(
        authorization: String,
        mapId: String,
        apid: String,
        serviceId: String,
        body: String,
        sdkVersion: String,
        timezone: String,
        releaseVersionId: String,
        appVersionId: String,
        avatarUrl: String?
    ) = request(
        "updates",
        mapOf("Authorization" to authorization, "mapid" to mapId, "apid" to apid),
        mapOf(
            "serviceid" to serviceId, "sdkversion" to sdkVersion, "timezone" to timezone,
            "releaseversionid" to releaseVersionId, "appversionid" to appVersionId, "avatarurl" to avatarUrl
        ),
        body
    )

    /** A batch of crashes or non-fatals. */
    fun buildRequest(
        sdkDebug: Boolean,
        exceptionType: String,
        authorization: String,
        instrumentKey: String?,
        model: String?,
        packageName: String,
        accName: String?,
        cId: String?,
        avatarUrl: String?,
        name: String?,
        excepData: String,
        platformVersion: String,
        sdkVersion: String,
        agent: String?,
        networkType: String?,
        attemptCount: Int?,
        previousTimeStamp: Long?,
        currentTimeStamp: Long?
    ) = request(
        "exceptions/add",
        mapOf("Authorization" to authorization),
        mapOf(
            "debug" to sdkDebug, "errortype" to exceptionType, "instrumentkey" to instrumentKey, "model" to model,
            "packagename" to packageName, "accname" to accName, "cid" to cId, "avatarurl" to avatarUrl,
            "name" to name, "platformversion" to platformVersion, "sdkversion" to sdkVersion, "agent" to agent,
            "networktype" to networkType, "attemptcount" to attemptCount,
            "previousattempt" to previousTimeStamp, "currentattempt" to currentTimeStamp
        ),
        excepData
    )

    /** A batch of crashes or non-fatals, as the exception manager's newer send builds it. */
    @JvmName("buildExceptionsRequest")
    fun buildRequest(
        isInitialized: Boolean,
        errorType: String,
        authId: String,
        model: String,
        platformVersion: String,
        packageName: String,
        userDeviceId: String?,
        fallbackDeviceId: String?,
        avatarUrl: String?,
        displayName: String?,
        logs: String,
        localeVal: String,
        countryCode: String,
        appVersion: String,
        sdkVersion: String,
        retryCount: Int?,
        firstAttemptTimestamp: Long?,
        lastAttemptTimestamp: Long?
    ) = request(
        "exceptions/add",
        mapOf("Authorization" to authId),
        mapOf(
            "debug" to isInitialized, "errortype" to errorType, "model" to model, "platformversion" to platformVersion,
            "packagename" to packageName, "deviceid" to userDeviceId, "anondeviceid" to fallbackDeviceId,
            "avatarurl" to avatarUrl, "name" to displayName, "locale" to localeVal, "countrycode" to countryCode,
            "appversion" to appVersion, "sdkversion" to sdkVersion, "attemptcount" to retryCount,
            "firstattempt" to firstAttemptTimestamp, "lastattempt" to lastAttemptTimestamp
        ),
        logs
    )

    /**
     * The endpoint is endPoint plus /add, so an endPoint of anr gives anr/add under the project
     * path. endTime is sent as lastattempt and startTime as firstattempt, and null counts and
     * times are left out.
     */
    fun createAnrRequest(
        isTrackingOnDevice: Boolean,
        endPoint: String,
        authToken: String,
        model: String,
        manufacturer: String?,
        packageName: String,
        versionName: String?,
        appBuildVersion: String,
        avatarUrl: String?,
        osVersionName: String?,
        userName: String?,
        sdkVersion: String,
        payload: String,
        deviceId: String,
        advertisingId: String?,
        anrCount: Int?,
        endTime: Long?,
        startTime: Long?
    ) = request(
        "$endPoint/add",
        mapOf("Authorization" to authToken),
        mapOf(
            "debug" to isTrackingOnDevice, "model" to model, "manufacturer" to manufacturer,
            "packagename" to packageName, "versionname" to versionName, "buildversion" to appBuildVersion,
            "avatarurl" to avatarUrl, "osversion" to osVersionName, "name" to userName, "sdkversion" to sdkVersion,
            "deviceid" to deviceId, "aaid" to advertisingId, "attemptcount" to anrCount,
            "lastattempt" to endTime, "firstattempt" to startTime
        ),
        payload
    )

    /**
     * Sends no text body: the file goes as the multipart part, and a null zuid drops that query.
     */
    fun feedbackAttachmentRequest(
        authorization: String,
        mapId: String,
        apid: String,
        zuid: String?,
        appVersion: String,
        platformVersion: String,
        multiPart: AppticsRequest.AppticsMultiPartFormData,
        appVersionId: String,
        deviceId: String
    ) = request(
        "feedback/attachment",
        mapOf("Authorization" to authorization, "mapid" to mapId, "apid" to apid),
        mapOf(
            "zuid" to zuid, "appversion" to appVersion, "platformversion" to platformVersion,
            "appversionid" to appVersionId, "deviceid" to deviceId
        ),
        multiPart = multiPart
    )

    /** A batch of usage data: events, screens, sessions, API calls and update-alert stats. */
    fun statsRequest(authorization: String, mapId: String, apid: String, deviceId: String, body: String) = request(
        "stats/add",
        mapOf("Authorization" to authorization, "mapid" to mapId, "apid" to apid),
        mapOf("deviceid" to deviceId),
        body
    )
}
