/*
 * Holds one device snapshot as non-null strings, adds the ids and state flags the server assigns,
 * and renders the snapshot as JSON for upload. Many aliases read, and some write, the same backing
 * fields, so setting needsSync and then reading isDirty gives one value. A few values (the version
 * name, aaid, the app key and the network type) are fetched on every read rather than stored, so
 * two reads can differ. Only the twenty collected values take part in equality; the ids and flags
 * set later never do.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.appVersion as installedAppVersion
import com.zoho.apptics.core.getAppticsInfo
import org.json.JSONObject

/**
 * This device as registered with the analytics server (table AppticsDeviceInfo). The constructor
 * takes the twenty values in the order the device manager collects them; the table's twenty text
 * columns keep them in that order (the DAO reads them back by position), whatever the columns are
 * named. The server's ids, the flags and the row id are set afterwards. Several parts of the SDK
 * read a value under another name; those names are kept below as views of it.
 */
class AppticsDeviceInfo(
    uuid: String?,
    model: String?,
    appName: String?,
    deviceBrand: String?,
    appVersionCode: String?,
    serviceProvider: String?,
    timeZone: String?,
    locale: String?,
    osVersion: String?,
    apiLevel: String?,
    screenWidth: String?,
    screenHeight: String?,
    sdkVersion: String?,
    appVersionId: String?,
    mapId: String?,
    countryCode: String?,
    platformId: String?,
    frameworkId: String?,
    serviceId: String?,
    appId: String?
) {
    /**
     * Each constructor value is passed through ?: "", so a null argument is stored and sent as an
     * empty string.
     */
    val uuid: String = uuid ?: ""
    val model: String = model ?: ""
    val appName: String = appName ?: ""
    val deviceBrand: String = deviceBrand ?: ""
    val appVersionCode: String = appVersionCode ?: ""
    val serviceProvider: String = serviceProvider ?: ""
    val timeZone: String = timeZone ?: ""
    val locale: String = locale ?: ""
    val osVersion: String = osVersion ?: ""
    val apiLevel: String = apiLevel ?: ""
    val screenWidth: String = screenWidth ?: ""
    val screenHeight: String = screenHeight ?: ""
    val sdkVersion: String = sdkVersion ?: ""
    val appVersionId: String = appVersionId ?: ""
    val mapId: String = mapId ?: ""
    val countryCode: String = countryCode ?: ""
    val platformId: String = platformId ?: ""
    val frameworkId: String = frameworkId ?: ""
    val serviceId: String = serviceId ?: ""
    val appId: String = appId ?: ""
    /**
     * The flags start false; needsSync, needsUpdate and isRegistered below write straight through
     * to these three.
     */
    var isDirty: Boolean = false
    var isAnonDirty: Boolean = false
    var isValid: Boolean = false
    /**
     * The numeric ids start at -1 until they are assigned; timezoneId reads and writes timeZoneId.
     */
    var deviceTypeId: Long = -1
    var timeZoneId: Long = -1
    var modelId: Long = -1
    /**
     * Both start empty; deviceIdValue, userDeviceId and accountName read deviceId, and
     * anonDeviceIdValue, fallbackDeviceId, cId and anonDeviceId read anonymousId.
     */
    var deviceId: String = ""
    var anonymousId: String = ""
    var osVersionId: Long = -1
    var flagTime: Long = 0
    /**
     * Goes into toJson as "os" and forms the first half of agent.
     */
    var os: String = "android"
    /**
     * Starts at 0 until it is set; id and deviceRowId read it.
     */
    var rowId: Int = 0

    // The server registration state, read and written under the names the device code uses.
    var needsSync: Boolean
        get() = isDirty
        set(value) { isDirty = value }
    var needsUpdate: Boolean
        get() = isAnonDirty
        set(value) { isAnonDirty = value }
    var isRegistered: Boolean
        get() = isValid
        set(value) { isValid = value }
    var timezoneId: Long
        get() = timeZoneId
        set(value) { timeZoneId = value }
    /**
     * These are plain fields rather than aliases, and toJson leaves them out.
     */
    var pushToken: String = ""
    var pushId: String = ""

    /**
     * These views are read-only; a change must go through the underlying var.
     */
    val id: Int get() = rowId
    val deviceRowId: Int get() = rowId
    val mapIdValue: String get() = mapId
    val apid: String get() = appId
    val apId: String get() = appId
    val apIdValue: String get() = appId
    val appVersionIdValue: String get() = appVersionId
    val releaseVersionId: String get() = appVersionId
    val frameworkIdValue: String get() = frameworkId
    val deviceIdValue: String get() = deviceId
    val userDeviceId: String get() = deviceId
    val anonDeviceIdValue: String get() = anonymousId
    val fallbackDeviceId: String get() = anonymousId
    val modelName: String get() = model

    // The app's version name, its advertising id slot and the live network state, sent along with
    // the device.
    // Read from the installed package; an upload that outlives its app's package sends none.
    val appVersionName: String get() = runCatching { installedAppVersion() }.getOrDefault("")
    val appVersion: String get() = appVersionName
    /**
     * Each read calls getAppticsInfo() again; nothing is cached here, and apiKey returns the same
     * value as appKey.
     */
    val aaid: String get() = getAppticsInfo().getAaid()
    val appIdentifier: String get() = getAppticsInfo().getAppIdentifier()
    val appKey: String get() = getAppticsInfo().getAppKey()
    val apiKey: String get() = getAppticsInfo().getAppKey()
    /**
     * Example: version name "2.1" and version code "21" give
     * {"appversionname":"2.1","appversioncode":"21"}.
     */
    val appInfo: String get() = JSONObject().put("appversionname", appVersionName).put("appversioncode", appVersionCode).toString()
    val instrumentKey: String get() = appId
    val accountName: String get() = deviceId
    val cId: String get() = anonymousId
    val deviceName: String get() = model
    val manufacturer: String get() = deviceBrand
    /**
     * Example: os "android" and osVersion "14" give "android/14".
     */
    val agent: String get() = "$os/$osVersion"
    /**
     * Queried on every read, so it reports the network as it is at call time.
     */
    val networkType: String get() = AppticsModule.getNetworkType()

    /**
     * Builds a new object on each call, with lowercase keys. appversionname and aaid are fetched
     * at call time. Of the values set after registration, only deviceId and os are included; the
     * numeric ids, the flags, anonymousId and rowId are left out.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put("uuid", uuid)
        put("model", model)
        put("appname", appName)
        put("devicebrand", deviceBrand)
        put("appversionname", appVersionName)
        put("appversioncode", appVersionCode)
        put("serviceprovider", serviceProvider)
        put("timezone", timeZone)
        put("locale", locale)
        put("osversion", osVersion)
        put("apilevel", apiLevel)
        put("screenwidth", screenWidth)
        put("screenheight", screenHeight)
        put("sdkversion", sdkVersion)
        put("appversionid", appVersionId)
        put("mapid", mapId)
        put("countrycode", countryCode)
        put("platformid", platformId)
        put("frameworkid", frameworkId)
        put("serviceid", serviceId)
        put("appid", appId)
        put("aaid", aaid)
        put("deviceid", deviceId)
        put("os", os)
    }

    /**
     * Both return a fresh toJson() result, so a caller can change it without affecting any other
     * caller's copy.
     */
    fun meta(): JSONObject = toJson()

    fun getDeviceRegistrationBodyJson(): JSONObject = toJson()

    /**
     * Two snapshots are the same device when every collected value matches; the server ids and
     * flags set after registration don't count.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppticsDeviceInfo) return false
        return columns() == other.columns()
    }

    /**
     * Hashes five of the twenty values that equals compares, so equal snapshots always hash alike;
     * snapshots that differ only in the other fifteen values share a hash.
     */
    override fun hashCode(): Int = listOf(uuid, model, appVersionCode, osVersion, appVersionId).hashCode()

    /** The twenty values in the constructor's order, as the table's text columns keep them. */
    private fun columns() = listOf(
        uuid, model, appName, deviceBrand, appVersionCode, serviceProvider, timeZone, locale, osVersion, apiLevel,
        screenWidth, screenHeight, sdkVersion, appVersionId, mapId, countryCode, platformId, frameworkId, serviceId, appId
    )

    /**
     * Prints only rowId, deviceId and model.
     */
    override fun toString(): String = "AppticsDeviceInfo(rowId=$rowId, deviceId=$deviceId, model=$model)"

    val anonDeviceId: String get() = anonymousId
}
