package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getAppticsIdentifiers
import com.zoho.apptics.core.getAppticsInfo
import com.zoho.apptics.core.getSdkVersion
import org.json.JSONObject

/**
 * This device as registered with the analytics server (table AppticsDeviceInfo). The constructor
 * takes the twenty text columns; the server's ids, the flags and the row id are set afterwards.
 * Several parts of the SDK read the same column under another name; those names are kept below
 * as views of the column.
 */
class AppticsDeviceInfo(
    uuid: String?,
    model: String?,
    deviceType: String?,
    appVersionName: String?,
    appVersionCode: String?,
    serviceProvider: String?,
    timeZone: String?,
    ram: String?,
    rom: String?,
    osVersion: String?,
    screenWidth: String?,
    screenHeight: String?,
    appticsAppVersionId: String?,
    appticsAppReleaseVersionId: String?,
    appticsPlatformId: String?,
    appticsFrameworkId: String?,
    appticsAaid: String?,
    appticsApid: String?,
    appticsMapId: String?,
    appticsRsaKey: String?
) {
    val uuid: String = uuid ?: ""
    val model: String = model ?: ""
    val deviceType: String = deviceType ?: ""
    val appVersionName: String = appVersionName ?: ""
    val appVersionCode: String = appVersionCode ?: ""
    val serviceProvider: String = serviceProvider ?: ""
    val timeZone: String = timeZone ?: ""
    val ram: String = ram ?: ""
    val rom: String = rom ?: ""
    val osVersion: String = osVersion ?: ""
    val screenWidth: String = screenWidth ?: ""
    val screenHeight: String = screenHeight ?: ""
    val appticsAppVersionId: String = appticsAppVersionId ?: ""
    val appticsAppReleaseVersionId: String = appticsAppReleaseVersionId ?: ""
    val appticsPlatformId: String = appticsPlatformId ?: ""
    val appticsFrameworkId: String = appticsFrameworkId ?: ""
    val appticsAaid: String = appticsAaid ?: ""
    val appticsApid: String = appticsApid ?: ""
    val appticsMapId: String = appticsMapId ?: ""
    val appticsRsaKey: String = appticsRsaKey ?: ""
    var isDirty: Boolean = false
    var isAnonDirty: Boolean = false
    var isValid: Boolean = false
    var deviceTypeId: Long = -1
    var timeZoneId: Long = -1
    var modelId: Long = -1
    var deviceId: String = ""
    var anonymousId: String = ""
    var osVersionId: Long = -1
    var flagTime: Long = 0
    var os: String = "android"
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
    var pushToken: String = ""
    var pushId: String = ""

    val id: Int get() = rowId
    val deviceRowId: Int get() = rowId
    val mapId: String get() = appticsMapId
    val mapIdValue: String get() = appticsMapId
    val apid: String get() = appticsApid
    val apId: String get() = appticsApid
    val apIdValue: String get() = appticsApid
    val appVersionId: String get() = appticsAppVersionId
    val appVersionIdValue: String get() = appticsAppVersionId
    val releaseVersionId: String get() = appticsAppReleaseVersionId
    val platformId: String get() = appticsPlatformId
    val frameworkId: String get() = appticsFrameworkId
    val frameworkIdValue: String get() = appticsFrameworkId
    val aaid: String get() = appticsAaid
    val deviceIdValue: String get() = deviceId
    val userDeviceId: String get() = deviceId
    val anonDeviceIdValue: String get() = anonymousId
    val fallbackDeviceId: String get() = anonymousId
    val modelName: String get() = model
    val appVersion: String get() = appVersionName

    // The project's settings and the live network state, sent along with the device.
    val appId: String get() = getAppticsIdentifiers().appId
    val appIdentifier: String get() = getAppticsInfo().getAppIdentifier()
    val appKey: String get() = getAppticsInfo().getAppKey()
    val apiKey: String get() = getAppticsInfo().getAppKey()
    val serviceId: String get() = getAppticsIdentifiers().serviceId
    val appInfo: String get() = JSONObject().put("appversionname", appVersionName).put("appversioncode", appVersionCode).toString()
    val instrumentKey: String get() = appticsApid
    val accountName: String get() = deviceId
    val cId: String get() = anonymousId
    val deviceName: String get() = model
    val manufacturer: String get() = deviceType
    val agent: String get() = "$os/$osVersion"
    val networkType: String get() = AppticsModule.getNetworkType()
    val sdkVersion: String get() = getSdkVersion()

    fun toJson(): JSONObject = JSONObject().apply {
        put("uuid", uuid)
        put("model", model)
        put("devicetype", deviceType)
        put("appversionname", appVersionName)
        put("appversioncode", appVersionCode)
        put("serviceprovider", serviceProvider)
        put("timezone", timeZone)
        put("ram", ram)
        put("rom", rom)
        put("osversion", osVersion)
        put("screenwidth", screenWidth)
        put("screenheight", screenHeight)
        put("appversionid", appticsAppVersionId)
        put("appreleaseversionid", appticsAppReleaseVersionId)
        put("platformid", appticsPlatformId)
        put("frameworkid", appticsFrameworkId)
        put("aaid", appticsAaid)
        put("deviceid", deviceId)
        put("os", os)
    }

    fun meta(): JSONObject = toJson()

    fun getDeviceRegistrationBodyJson(): JSONObject = toJson()

    /**
     * Two snapshots are the same device when every text column matches; the server ids and flags
     * set after registration don't count.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppticsDeviceInfo) return false
        return uuid == other.uuid && model == other.model && deviceType == other.deviceType &&
            appVersionName == other.appVersionName && appVersionCode == other.appVersionCode &&
            serviceProvider == other.serviceProvider && timeZone == other.timeZone && ram == other.ram &&
            rom == other.rom && osVersion == other.osVersion && screenWidth == other.screenWidth &&
            screenHeight == other.screenHeight && appticsAppVersionId == other.appticsAppVersionId &&
            appticsAppReleaseVersionId == other.appticsAppReleaseVersionId &&
            appticsPlatformId == other.appticsPlatformId && appticsFrameworkId == other.appticsFrameworkId &&
            appticsAaid == other.appticsAaid && appticsApid == other.appticsApid &&
            appticsMapId == other.appticsMapId && appticsRsaKey == other.appticsRsaKey
    }

    override fun hashCode(): Int = listOf(uuid, model, appVersionName, appVersionCode, osVersion, appticsAppVersionId).hashCode()

    override fun toString(): String = "AppticsDeviceInfo(rowId=$rowId, deviceId=$deviceId, model=$model)"

    val anonDeviceId: String get() = anonymousId
}
