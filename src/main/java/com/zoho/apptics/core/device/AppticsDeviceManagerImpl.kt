/*
 * Keeps one device record in the local database in step with the running app and sends it to the
 * server. clearDeviceInfo runs in the background: it does a one-time migration, builds a fresh
 * snapshot through collectDeviceInfo, and stores a new row when the stored one differs.
 * syncDeviceWithRetry later registers or updates that stored row with a JWT and clears its sync
 * flags on success. All database reads and writes go through deviceLock, and the row id found or
 * created is cached in deviceId.
 */
package com.zoho.apptics.core.device

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getAppInfo
import com.zoho.apptics.core.getAppticsIdentifiers
import com.zoho.apptics.core.getCountryCode
import com.zoho.apptics.core.getDeviceBrand
import com.zoho.apptics.core.getDeviceModel
import com.zoho.apptics.core.getLocale
import com.zoho.apptics.core.getNetworkCarrier
import com.zoho.apptics.core.getOsVersion
import com.zoho.apptics.core.getSdkVersion
import com.zoho.apptics.core.withDatabase
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.migration.AppticsMigration
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The constructor's trackingState is the concrete implementation, but the class exposes it only
 * through its interface type.
 */
internal class AppticsDeviceManagerImpl(
    internal val context: Context,
    internal val network: AppticsNetwork,
    private val dbWrapper: AppticsDBWrapper,
    private val jwtManager: AppticsJwtManager,
    trackingState: AppticsDeviceTrackingStateImpl,
    private val migration: AppticsMigration,
    private val preferences: SharedPreferences
) : AppticsDeviceManager {
    internal val trackingState: AppticsDeviceTrackingState = trackingState
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Stays -1 until the launched work in clearDeviceInfo finds or inserts a row, so getDeviceType
     * returns -1 if it is called before then.
     */
    private var deviceId = -1
    private val initLock = Mutex()
    /**
     * Serializes database access between the background refresh, the readers and the sync, so none
     * of them sees a half-written row.
     */
    private val deviceLock = Mutex()

    // Builds the current device snapshot, creating the persistent random id on first use.
    private fun collectDeviceInfo(context: Context): AppticsDeviceInfo {
        // The id is written once with an asynchronous apply and reused on every later call, so it
        // stays the same across launches until the preferences are cleared.
        var randomId = preferences.getString("randomId", null)
        if (randomId == null) {
            randomId = UUID.randomUUID().toString()
            preferences.edit().putString("randomId", randomId).apply()
        }
        val deviceModel = getDeviceModel()
        val appName = getAppInfo(context).appName
        val appVersionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        val deviceBrand = getDeviceBrand(context)
        val networkCarrier = getNetworkCarrier(context)
        val timeZone = TimeZone.getDefault().id
        val locale = getLocale(context)
        val osVersion = getOsVersion()
        val screenHeight = context.resources.displayMetrics.heightPixels.toString()
        val screenWidth = context.resources.displayMetrics.widthPixels.toString()
        val sdkVersion = getSdkVersion(context)
        val appVersionId = getAppticsIdentifiers().appVersionId
        val platformId = getAppticsIdentifiers().platformId
        val frameworkId = getAppticsIdentifiers().frameworkId
        val serviceId = getAppticsIdentifiers().serviceId
        val appId = getAppticsIdentifiers().appId
        val mapId = getAppticsIdentifiers().mapId
        val countryCode = getCountryCode(context)
        val apiLevel = Build.VERSION.SDK_INT.toString()
        return AppticsDeviceInfo(
            randomId, deviceModel, appName, deviceBrand, appVersionCode, networkCarrier, timeZone, locale,
            osVersion, apiLevel, screenWidth, screenHeight, sdkVersion, appVersionId, mapId, countryCode,
            platformId, frameworkId, serviceId, appId
        )
    }

    override fun clearDeviceInfo() {
        // Fire-and-forget: the caller returns at once and the work finishes later on the IO
        // dispatcher.
        CoroutineScope(dispatcher).launch {
            deviceLock.withLock {
                // The flag is written with commit, which saves it synchronously, so the migration
                // runs at most once after it has finished.
                if (!preferences.getBoolean("isMigratedFromOldSDK", false)) {
                    migrateFromOldSDK()
                    preferences.edit()
                        .putBoolean("isMigratedFromOldSDK", true)
                        .commit()
                }

                var deviceInfo = collectDeviceInfo(context)
                var deviceInfoDb = dbWrapper.withDatabase {
                    deviceDao.getDevice()
                }

                // The stored row is compared with the fresh snapshot through equals, so only the
                // fields equals covers decide whether a new row is written; with no stored row a
                // new one is always written.
                if (deviceInfoDb == null || deviceInfoDb != deviceInfo) {
                    if (deviceInfoDb != null) {
                        // A changed app version name or code resets the shared
                        // "is_version_archived" flag to false.
                        if (deviceInfoDb.appVersionName != deviceInfo.appVersionName || deviceInfoDb.appVersionCode != deviceInfo.appVersionCode) {
                            with(AppticsModule) {
                                with(AppticsCoreGraph) {
                                    corePreference.edit()
                                        .putBoolean("is_version_archived", false)
                                        .apply()
                                }
                            }
                        }
                    }
                    // A new or changed row is marked so that the next syncDeviceWithRetry sends
                    // it.
                    deviceInfo.needsSync = true
                    deviceInfo.needsUpdate = true
                    // Push token and id come from the old row because the snapshot does not
                    // collect them; with no old row both become empty strings.
                    deviceInfo.pushToken = deviceInfoDb?.pushToken ?: ""
                    deviceInfo.pushId = deviceInfoDb?.pushId ?: ""
                    val deviceId = insertDInfo(deviceInfo)
                    if (deviceId != null) {
                        // The Long row id is narrowed with toInt; a null result leaves the
                        // previous deviceId in place.
                        this@AppticsDeviceManagerImpl.deviceId = deviceId.toInt()
                    }

                } else {
                    this@AppticsDeviceManagerImpl.deviceId = deviceInfoDb.id
                }
            }
        }
    }

    override fun getDeviceType(): Int = deviceId

    /**
     * Runs the server sync on the IO dispatcher and waits until it ends.
     */
    override suspend fun fetchDeviceInfo() = withContext(dispatcher) {
        syncDeviceWithRetry()
    }

    override suspend fun getDeviceInfo(): AppticsDeviceInfo? = withContext(dispatcher) {
        deviceLock.withLock {
            dbWrapper.withDatabase {
                deviceDao.getDevice()
            }
        }
    }

    override suspend fun updateDeviceStatus(
        status: Int
    ) = withContext(dispatcher) {
        deviceLock.withLock {
            dbWrapper.withDatabase {
                deviceDao.getDeviceWithId(status)
            }
        }
    }

    /** Moves what an older version of the SDK kept into this one, and drops the old store. */
    private suspend fun migrateFromOldSDK() {
        migration.runMigration()
    }

    /** Stores this device; the new row's id, or null when the store failed. */
    private suspend fun insertDInfo(deviceInfo: AppticsDeviceInfo): Long? =
        dbWrapper.withDatabase { deviceDao.insert(deviceInfo) }

    /**
     * Registers the stored device with the server, or sends its changes, when it needs that. An
     * expired token is fetched anew once.
     */
    private suspend fun syncDeviceWithRetry() {
        // The lock covers only the read, so the network calls below run without holding it.
        val device = deviceLock.withLock { dbWrapper.withDatabase { deviceDao.getDevice() } } ?: return
        // Returns early for a registered device with no pending changes. An unregistered device
        // always goes on, whatever its flags.
        if (device.isRegistered && !device.needsSync) return
        var token = jwtManager.getJwtToken(device.uuid, false, false) ?: return
        // The fourth argument is true while the device is unregistered, which picks registration
        // over an update.
        var response = registerOrUpdateDevice(this, device, token, !device.isRegistered, false)
        // After a token-expired response a second token is requested with the second argument
        // true, and the request is sent once more; any other failure is not retried.
        if (response.statusCode == AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
            token = jwtManager.getJwtToken(device.uuid, true, false) ?: return
            response = registerOrUpdateDevice(this, device, token, !device.isRegistered, false)
        }
        // Only a successful response clears the flags and writes the row back, so after a failure
        // the device is still sent on the next sync.
        if (response.isSuccess) {
            device.needsSync = false
            device.needsUpdate = false
            deviceLock.withLock { dbWrapper.withDatabase { deviceDao.updateDevice(device) } }
            // Passes the token that succeeded, together with the current time in milliseconds, to
            // the JWT manager.
            jwtManager.createJwt(device.uuid, token, System.currentTimeMillis(), "", 0)
        }
    }
}
