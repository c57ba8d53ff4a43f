/*
 * Reads project settings from string resources and device facts from the platform and the default
 * locale, and Base64-encodes outgoing text. Many functions are alternate names for the same few
 * helpers. Functions without a Context parameter reach the app through the core graph, which must
 * be set up first.
 */
package com.zoho.apptics.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Base64
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.invoicegenerator.R
import java.util.Locale
import java.util.TimeZone

/*
 * The SDK's helpers for what it reports about the app and the device, its project settings and
 * the encoding of what it sends. The project settings come from resources (values/apptics.xml).
 */

/** The SDK's own version, sent with every request. */
internal const val APPTICS_SDK_VERSION = "1.0.0"

/**
 * Read from the core graph on each use, so these helpers fail if called before the graph has its
 * context.
 */
private val appContext: Context get() = AppticsCoreGraph.appContext

/**
 * Context.getString throws when the resource is missing, so every setting below needs its string
 * defined.
 */
private fun setting(id: Int): String = appContext.getString(id)

internal fun getPortalId(): String = setting(R.string.apptics_portal_id)

internal fun getProjectId(): String = setting(R.string.apptics_project_id)

/** The ids the server gave this app when the project was set up. */
internal class AppticsIdentifiers(
    val appVersionId: String,
    val platformId: String,
    val frameworkId: String,
    val serviceId: String,
    val appId: String,
    val mapId: String
)

internal fun getAppticsIdentifiers() = AppticsIdentifiers(
    setting(R.string.apptics_app_version_id), setting(R.string.apptics_platform_id),
    setting(R.string.apptics_framework_id), setting(R.string.apptics_service_id),
    setting(R.string.apptics_app_id), setting(R.string.apptics_map_id)
)

/** The app's key pair for the server: its identifier, its API key and the advertising id slot. */
internal class AppticsInfo(private val appIdentifier: String, private val appKey: String, private val aaid: String) {
    fun getAppIdentifier() = appIdentifier
    fun getAppKey() = appKey
    fun getAaid() = aaid
}

/**
 * The app identifier reads the same resource as AppticsIdentifiers.appId and AppInfo.appId.
 */
internal fun getAppticsInfo() = AppticsInfo(
    setting(R.string.apptics_app_id), setting(R.string.apptics_api_key), setting(R.string.apptics_aaid)
)

/** The module mode the project was set up with: the lowest and highest tracking it allows. */
internal class AppVersionControl(private val min: String, private val max: String) {
    fun minimumVersion() = min
    fun maximumVersion() = max
}

internal fun Context.getAppVersionControl() =
    AppVersionControl(getString(R.string.apptics_min_version), getString(R.string.apptics_max_version))

class AppInfo(val appName: String, val appId: String)

/**
 * The app name is the label that the package manager resolves from the manifest.
 */
internal fun getAppInfo(context: Context) = AppInfo(
    context.applicationInfo.loadLabel(context.packageManager).toString(), context.getString(R.string.apptics_app_id)
)

@Suppress("DEPRECATION")
private fun packageInfo(context: Context) = context.packageManager.getPackageInfo(context.packageName, 0)

/**
 * A null versionName comes back as the empty string.
 */
internal fun getAppVersionName(context: Context): String = packageInfo(context).versionName ?: ""

/**
 * A null context falls back to the app context, and the integer code becomes text, so versionCode
 * 42 gives "42".
 */
@Suppress("DEPRECATION")
internal fun getAppVersionCode(context: Context?): String = packageInfo(context ?: appContext).versionCode.toString()

internal fun getAppVersionId(context: Context): String = context.getString(R.string.apptics_app_version_id)

internal fun Context.getAppVersion(): String = getAppVersionName(this)

internal fun Context.appVersionName(): String = getAppVersionName(this)

internal fun Context.appVersionCode(): String = getAppVersionCode(this)

internal fun appVersion(): String = getAppVersionName(appContext)

internal fun getAppBuildNumber(): String = getAppVersionCode(appContext)

/**
 * All three SDK-version functions return the constant and ignore any context.
 */
internal fun getSdkVersion(): String = APPTICS_SDK_VERSION

internal fun getSdkVersion(context: Context): String = APPTICS_SDK_VERSION

internal fun sdkVersion(): String = APPTICS_SDK_VERSION

internal fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

internal fun osVersion(): String = getOsVersion()

/**
 * Gives the API level as text: 34 becomes "34".
 */
internal fun getPlatformVersion(): String = Build.VERSION.SDK_INT.toString()

internal fun platformVersion(): String = getPlatformVersion()

internal fun getDeviceModel(): String = Build.MODEL ?: ""

internal fun getDeviceBrand(context: Context): String = Build.BRAND ?: ""

/** This install's random id, kept in the core preferences. */
internal fun getDeviceId(): String = AppticsCoreGraph.corePreference.getString("randomId", "") ?: ""

/**
 * Joins the model and the OS release with a slash, so model M on release 14 gives "M/14"; the
 * context is not used.
 */
internal fun getDeviceInfo(context: Context?): String = "${getDeviceModel()}/${getOsVersion()}"

internal fun getDeviceTimezone(): String = TimeZone.getDefault().id

/**
 * Locale.toString joins language and country, as in "en_US"; the two helpers below return its
 * parts, "US" and "en".
 */
internal fun getLocale(context: Context? = null): String = Locale.getDefault().toString()

internal fun getCountryCode(context: Context? = null): String = Locale.getDefault().country

internal fun Context.getLanguageCode(): String = Locale.getDefault().language

/**
 * When the telephony service is missing, this returns the empty string instead of crashing.
 */
internal fun getNetworkCarrier(context: Context): String =
    (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName ?: ""

/**
 * With no active network, activeNetworkInfo is null, and the comparison with true then yields
 * false.
 */
@Suppress("DEPRECATION")
internal fun Context.isNetworkConnected(): Boolean =
    (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnected == true

internal fun Context.isNetworkAvailable(): Boolean = isNetworkConnected()

/**
 * The JVM name keeps this function from clashing with the extension isNetworkAvailable, which
 * compiles to a static method that takes the same Context.
 */
@JvmName("isNetworkAvailableFor")
internal fun isNetworkAvailable(context: Context): Boolean = context.isNetworkConnected()

/** How many sessions the analytics module has counted. */
internal fun Activity.getSessionCount(): Int =
    getSharedPreferences(AppticsModule.Modules.ANALYTICS.settingsName, Context.MODE_PRIVATE).getInt("sessionCount", 0)

/** True once the SDK's core has been set up in this process. */
internal fun Activity.checkInitialized(): Boolean = AppticsModule.isSyncing.get()

/** The stored random id as it is sent; null when none is stored. */
internal fun resolveRandomId(context: Context?, randomId: String): String? = randomId.ifEmpty { null }

/*
 * Payloads go to the server Base64-encoded (UTF-8), the form the server reads them in.
 */
private fun encode(text: String): String = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

/**
 * Every wrapper from here on only Base64-encodes through encode and ignores any context. NO_WRAP
 * keeps the output on one line, so it can go into headers and parameters; for example, "hi"
 * encodes to "aGk=".
 */
internal fun encryptPayload(context: Context, payload: String): String = encode(payload)

internal fun encodeRequestBody(context: Context?, body: String): String = encode(body)

internal fun encodeBody(context: Context, body: String): String = encode(body)

internal fun Context.encryptBody(body: String): String = encode(body)

internal fun Context.encryptRequestBody(body: String): String = encode(body)

internal fun Context.encodePayload(payload: String): String = encode(payload)

internal fun Context.toFeedInfoParam(feedInfo: String): String = encode(feedInfo)

internal fun Context.toGuestMamHeader(guestMamId: String): String = encode(guestMamId)

internal fun Context.appInfoParam(appInfo: String): String = encode(appInfo)

/**
 * The context the SDK's own screens and dialogs take their resources from.
 */
class LocaleContextWrapper(base: Context) : ContextWrapper(base)
