/*
 * Static helpers, exposed to Java through JvmStatic. They map server error text and exceptions to
 * IAMErrorCodes, build request headers from the package name, version and device id, check the
 * thread and installed apps, and validate IAMToken results. errorFor, isValid, isTokenValid and
 * logException only forward to another method.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import javax.net.ssl.SSLException

/** Small helpers of the sign-in SDK: error codes, headers, thread and install checks. */
object Util {

    /** The constant named by the server's error text, else general_error carrying that text. */
    @JvmStatic
    fun getErrorCode(error: String?): IAMErrorCodes {
        // The name must match exactly, case included; null or unknown text falls through to
        // general_error.
        val code = IAMErrorCodes.values().firstOrNull { it.name == error }
        return code ?: getGeneralError(error)
    }

    @JvmStatic
    fun errorFor(message: String?): IAMErrorCodes = getErrorCode(message)

    @JvmStatic
    fun errorFromMessage(message: String?): IAMErrorCodes = getGeneralError(message)

    @JvmStatic
    fun getGeneralError(message: String?): IAMErrorCodes =
        IAMErrorCodes.general_error.also { it.trace = Throwable(message) }

    @JvmStatic
    fun getErrorFromException(e: Exception): IAMErrorCodes {
        // Any SSLException maps to SSL_ERROR and every other exception to NETWORK_ERROR; the
        // exception is kept as the trace.
        val code = if (e is SSLException) IAMErrorCodes.SSL_ERROR else IAMErrorCodes.NETWORK_ERROR
        return code.also { it.trace = e }
    }

    @JvmStatic
    fun getAppVersion(context: Context): String = try {
        // A missing package or a null versionName gives an empty string.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /**
     * For package a.b at version 1.2, the header reads "a.b/1.2 IAM-Android-SDK".
     */
    @JvmStatic
    fun getUserAgent(context: Context): HashMap<String, String> =
        hashMapOf("User-Agent" to "${context.packageName}/${getAppVersion(context)} IAM-Android-SDK")

    @JvmStatic
    @JvmOverloads
    fun getHeaders(context: Context, withDeviceId: Boolean = true): HashMap<String, String> {
        val headers = getUserAgent(context)
        // X-Device-Id is added only when requested and when DeviceIDHelper returns an id.
        val deviceId = if (withDeviceId) DeviceIDHelper.getDeviceId(context) else null
        if (deviceId != null) headers["X-Device-Id"] = deviceId
        return headers
    }

    /** The service's own id, sent along with the sign-in page when the config names a service. */
    @JvmStatic
    fun getToken(): String? = IAMConfig.getInstance().serviceId

    /** The key under which this app's current user is kept. */
    @JvmStatic
    fun getUserId(context: Context): String = context.packageName

    @JvmStatic
    fun isDefaultCallBackHandler(): Boolean = true

    @JvmStatic
    fun useCoroutines(): Boolean = true

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** True when the accounts app that shares sign-in with this one is installed. */
    @JvmStatic
    fun isLinkedSSOInstall(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.zoho.accounts.oneauth", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** An app that has never signed anyone in. */
    @JvmStatic
    fun isNewApp(context: Context): Boolean = DBHelper.getInstance(context).getAllUsers().isEmpty()

    /**
     * A token is valid only with OK status and a non-null token; expiry is not checked.
     */
    @JvmStatic
    fun isValidToken(token: IAMToken?): Boolean =
        token != null && token.status == IAMErrorCodes.OK && token.token != null

    @JvmStatic
    fun isValid(token: IAMToken?): Boolean = isValidToken(token)

    @JvmStatic
    fun isTokenValid(token: IAMToken?): Boolean = isValidToken(token)

    /** Remembers when the device details were last sent for the token's user. */
    @JvmStatic
    fun storeDeviceInfo(context: Context, token: IAMToken, attempts: Int) {
        // The zuid prefix gives each user its own time and attempt count; apply writes
        // asynchronously.
        PreferenceHelper.getPreferences(context).edit()
            .putLong("${token.zuid}_device_info_time", System.currentTimeMillis())
            .putInt("${token.zuid}_device_info_attempts", attempts).apply()
    }

    @JvmStatic
    fun logException(e: Throwable) = LogUtil.logException(e)
}
