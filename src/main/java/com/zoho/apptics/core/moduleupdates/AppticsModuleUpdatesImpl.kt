/*
 * Fetches module update data from the server with authenticated, encrypted requests and hands it
 * to LiveData holders, a replaying shared flow, the core preferences and the screen recording
 * event bus. fetchAndDispatch builds the module id list and resets the stored flag time when the
 * modules, app version or language changed since the last success. It then sends the request under
 * a mutex and passes the result to publishResult. publishResult merges new sections into a JSON
 * cache in preferences and falls back to cached sections that the response lacks.
 * fetchUpdatesForModule is a separate single-module query that uses the same mutex.
 */
package com.zoho.apptics.core.moduleupdates

import com.zoho.apptics.core.network.authenticateRequest
import com.zoho.apptics.core.network.executeAuthenticatedRequest
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.encryptRequestBody
import com.zoho.apptics.core.getAppVersion
import com.zoho.apptics.core.getDeviceTimezone
import com.zoho.apptics.core.getLanguageCode
import com.zoho.apptics.core.getSdkVersion
import com.zoho.apptics.core.isNetworkConnected
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus
import com.zoho.apptics.core.quartz.ZAQData
import com.zoho.apptics.core.user.AppticsUserChangeListener
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.AppticsUserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import androidx.lifecycle.LiveData
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Registers itself with the user manager on construction, so a user change triggers a forced
 * refetch through onUserChange.
 */
internal class AppticsModuleUpdatesImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsUserManager: AppticsUserManager,
    private val screenRecordingEventBus: ScreenRecordingEventBus
) : AppticsModuleUpdates, AppticsUserChangeListener {

    private val workerDispatcher = Dispatchers.IO
    /**
     * Serializes fetchUpdatesForModule and fetchAndDispatch, so the two requests never overlap and
     * lastFetchTime and the stored flag time are read and written one caller at a time; the
     * offline branch of fetchAndDispatchUpdates calls publishResult without it.
     */
    private val fetchMutex = Mutex()
    /**
     * Stays false until publishResult has run once; while false, the offline, missing-device and
     * failure paths publish nulls so observers get a first value, and afterwards those paths leave
     * earlier values in place.
     */
    private val isFetching = AtomicBoolean(false)
    /**
     * With replay = 1, a collector that subscribes late still receives the last rateus object or
     * null emitted by publishResult.
     */
    private val zaqChannel = MutableSharedFlow<JSONObject?>(replay = 1)
    /**
     * Zero means no successful full fetch yet, which disables the 15-second throttle in
     * fetchAndDispatch.
     */
    private var lastFetchTime = 0L

    /**
     * Values are set with postValue because publishResult runs on worker threads; a null value
     * means the section was in neither the response nor the cache.
     */
    private val appUpdatesLiveData = MutableLiveData<JSONObject?>()
    private val remoteConfigLiveData = MutableLiveData<JSONObject?>()
    private val crossPromoLiveData = MutableLiveData<JSONObject?>()

    init {
        // Passing this lets the user manager call onUserChange.
        appticsUserManager.setModuleUpdates(this)
    }

    /**
     * Returns the appupdate section for IN_APP_UPDATE or the remoteconfig section for
     * REMOTE_CONFIG; every other module, an offline device, a non-success response or a missing
     * key gives null. It never touches the updatesInfo cache, the LiveData holders or
     * lastFetchTime.
     */
    override suspend fun fetchUpdatesForModule(modules: AppticsModule.Modules): JSONObject? {
        if (!context.isNetworkConnected()) return null
        return withContext(workerDispatcher) {
            val requestBody = fetchMutex.withLock {
                // Returning from withContext inside withLock still releases the mutex, because
                // withLock unlocks in a finally block.
                val deviceInfo = appticsDeviceManager.getDeviceInfo() ?: return@withContext null
                // The lambda's own deviceInfo parameter shadows the outer one, and the request
                // body is built from the lambda's value.
                val response = appticsAuthProtocol.executeAuthenticatedRequest<AppticsResponse>(deviceInfo.deviceRowId, -1) { network, token, deviceInfo, _ ->
                    val jsonBody = JSONObject()
                    jsonBody.put("appversionid", deviceInfo.appVersionId)
                    jsonBody.put("osversionid", deviceInfo.osVersionId)
                    // Always sends flag time 0 here, unlike fetchAndDispatch, which sends the
                    // stored value.
                    jsonBody.put("flagtime", 0L)
                    jsonBody.put("apilevel", Build.VERSION.SDK_INT)
                    jsonBody.put("languagecode", context.getLanguageCode())
                    // Only this module's id is sent, as a one-element list.
                    jsonBody.put("moduleids", listOf(modules.id))
                    val accessToken = "Bearer $token"
                    val encryptedBody = context.encryptRequestBody(jsonBody.toString())
                    val userInfo = appticsUserManager.refreshUser()
                    val request = AppticsHttpService.buildRequest(
                        accessToken,
                        deviceInfo.mapId,
                        deviceInfo.apid,
                        deviceInfo.serviceId,
                        encryptedBody,
                        getSdkVersion(),
                        getDeviceTimezone(),
                        deviceInfo.releaseVersionId,
                        deviceInfo.appVersionId,
                        userInfo?.avatarUrl
                    )
                    return@executeAuthenticatedRequest network.sendRequest(request, false)
                }
                val json = response.dataJson
                if (response.isSuccess) {
                    if (modules == AppticsModule.Modules.IN_APP_UPDATE && json.has("appupdate")) {
                        return@withContext json.getJSONObject("appupdate")
                    } else if (modules == AppticsModule.Modules.REMOTE_CONFIG && json.has("remoteconfig")) {
                        return@withContext json.getJSONObject("remoteconfig")
                    }
                    return@withContext null
                } else {
                    return@withContext null
                }
            }
            // Holds the extracted section or null, not a request body.
            return@withContext requestBody
        }
    }

    /**
     * When offline, an empty response is published only if no publish has happened yet, so
     * observers get nulls instead of waiting; in either case no request is sent.
     */
    override suspend fun fetchAndDispatchUpdates(force: Boolean) {
        if (!context.isNetworkConnected()) {
            if (!isFetching.get()) {
                val response = AppticsResponse.empty()
                val userInfo = appticsUserManager.refreshUser()
                publishResult(response, listOf(), "", 0, userInfo)
            }
            return
        }
        withContext(workerDispatcher) {
            fetchAndDispatch(force)
        }
    }

    /**
     * Returns the mutable instance itself, so callers can also post into it.
     */
    override fun getAppUpdatesLiveData(): MutableLiveData<JSONObject?> {
        return appUpdatesLiveData
    }

    private suspend fun fetchAndDispatch(force: Boolean) {
        fetchMutex.withLock {
            val currentTime = System.currentTimeMillis()
            // Skips the fetch if the last success was under 15 seconds ago, even when force is
            // true; e.g. lastFetchTime 100000 and now 110000 gives 10000 < 15000, so it returns
            // without publishing.
            if (lastFetchTime != 0L && currentTime - lastFetchTime < 15000) {
                return
            }
            val moduleIds = ArrayList<Int>()
            // Flag time 0 is what every reset below writes, and the request then sends 0 instead
            // of the last success time.
            if (force) {
                setUpdatesFlagTime(0)
            }
            // Id 4 is always requested, followed by the ids that getModuleId returns as non-null
            // for the four optional modules.
            moduleIds.add(4)
            AppticsModule.getModuleId(AppticsModule.Modules.IN_APP_RATING)?.let { moduleIds.add(it) }
            AppticsModule.getModuleId(AppticsModule.Modules.REMOTE_CONFIG)?.let { moduleIds.add(it) }
            AppticsModule.getModuleId(AppticsModule.Modules.IN_APP_UPDATE)?.let { moduleIds.add(it) }
            AppticsModule.getModuleId(AppticsModule.Modules.CROSS_PROMOTION)?.let { moduleIds.add(it) }

            // Holds the comma-joined ids from the last success; any current id not found in it
            // resets the flag time.
            val oldUpdatesFetchedFor = preferences.getString("updatesFetchedFor", "") ?: ""
            moduleIds.forEach { moduleId ->
                if (!oldUpdatesFetchedFor.contains(moduleId.toString())) {
                    setUpdatesFlagTime(0)
                }
            }
            // A change of app version or language since the last success also resets the flag
            // time.
            if (preferences.getString("updatesFetchedVersion", "") != context.getAppVersion()) {
                setUpdatesFlagTime(0)
            }
            val languageCode = context.getLanguageCode()
            if ((preferences.getString("updatesLang", "") ?: "") != languageCode) {
                setUpdatesFlagTime(0)
            }

            val userInfo = appticsUserManager.refreshUser()
            val deviceInfo = appticsDeviceManager.getDeviceInfo()
            // Without device info, no request is made and lastFetchTime is unchanged; nulls are
            // published only before the first publish.
            if (deviceInfo == null) {
                if (!isFetching.get()) {
                    publishResult(AppticsResponse.empty(), listOf(), "", 0, userInfo)
                }
                return
            }

            // Captured before the request and stored by publishResult only on success; the request
            // itself carries the previously stored flag time, or 0 after any reset above.
            val flagTime = System.currentTimeMillis()
            val response = appticsAuthProtocol.executeAuthenticatedRequest<AppticsResponse>(deviceInfo.deviceRowId, -1) { network, token, deviceInfo, _ ->
                val jsonBody = JSONObject()
                jsonBody.put("appversionid", deviceInfo.appVersionId)
                jsonBody.put("osversionid", deviceInfo.osVersionId)
                jsonBody.put("flagtime", preferences.getLong("getUpdatesFlagTime", 0))
                jsonBody.put("apilevel", Build.VERSION.SDK_INT)
                jsonBody.put("languagecode", languageCode)
                jsonBody.put("moduleids", moduleIds)
                val accessToken = "Bearer $token"
                val encryptedBody = context.encryptRequestBody(jsonBody.toString())
                val request = AppticsHttpService.buildRequest(
                    accessToken,
                    deviceInfo.mapId,
                    deviceInfo.apid,
                    deviceInfo.serviceId,
                    encryptedBody,
                    getSdkVersion(),
                    getDeviceTimezone(),
                    deviceInfo.releaseVersionId,
                    deviceInfo.appVersionId,
                    userInfo?.avatarUrl
                )
                return@executeAuthenticatedRequest network.sendRequest(request, false)
            }
            // Only success starts the throttle window, so a failed fetch can be retried at once.
            if (response.isSuccess) {
                lastFetchTime = System.currentTimeMillis()
            }
            publishResult(response, moduleIds, languageCode, flagTime, userInfo)
        }
    }

    /**
     * Launches in a fresh CoroutineScope on the IO dispatcher, so the caller does not wait; force
     * resets the flag time, but the network check and throttle still apply.
     */
    override fun onUserChange() {
        CoroutineScope(workerDispatcher).launch { fetchAndDispatchUpdates(true) }
    }

    /**
     * Applies one fetch result on both success and failure; on success it stores the fetch
     * markers, updates core preference flags, and for each section publishes the new value, else
     * the cached one, else null.
     */
    fun publishResult(
        response: AppticsResponse,
        moduleIds: List<Int>,
        languageCode: String,
        flagTime: Long,
        userInfo: AppticsUserInfo?
    ) {
        DebugLogger.debug("AppticsModuleUpdate: called")
        val isSuccess = response.isSuccess
        val json = response.dataJson
        if (isSuccess) {
            DebugLogger.debug("AppticsModuleUpdate: Success")
            // On the first success there is no cache, so the whole response is stored as the cache
            // and oldJson stays null; the merges and the final cache write below are then skipped.
            val oldJson = preferences.getString("updatesInfo", null)?.let { JSONObject(it) }
            if (oldJson == null) {
                preferences.edit().putString("updatesInfo", json.toString()).apply()
            }
            // Stores the flag time together with the module ids, language and app version, which
            // the next fetchAndDispatch compares against.
            setUpdatesFlagTime(flagTime)
            preferences.edit()
                .putString("updatesFetchedFor", moduleIds.joinToString(","))
                .putString("updatesLang", languageCode)
                .putString("updatesFetchedVersion", context.getAppVersion())
                .apply()

            // Each flag is written only when its key is present; an absent key keeps the
            // previously stored value.
            if (json.has("timezone")) {
                val timezoneId = json.getString("timezone")
                AppticsCoreGraph.corePreference.edit().putString("timezone_pref", timezoneId).apply()
            }
            if (json.has("versionarchivestatus")) {
                val isVersionArchived = json.getBoolean("versionarchivestatus")
                AppticsCoreGraph.corePreference.edit().putBoolean("is_version_archived", isVersionArchived).apply()
            }
            if (json.has("errortracking")) {
                val isErrorTrackingEnabled = json.getBoolean("errortracking")
                AppticsCoreGraph.corePreference.edit().putBoolean("error_tracking_status", isErrorTrackingEnabled).apply()
            }
            if (json.has("customergrouptracking")) {
                val isCustomerGroupTrackingEnabled = json.getBoolean("customergrouptracking")
                // Saved in a separate coroutine, so it may finish after publishResult returns.
                CoroutineScope(Dispatchers.IO).launch {
                    appticsUserManager.saveUserInfo(isCustomerGroupTrackingEnabled, userInfo)
                }
            }
            if (json.has("engagementtracking")) {
                val isEngagementTrackingEnabled = json.getBoolean("engagementtracking")
                AppticsCoreGraph.corePreference.edit().putBoolean("engagement_tracking_status", isEngagementTrackingEnabled).apply()
            }

            // When enabled, all three quartz strings are required; a missing one throws inside the
            // try, so nothing is saved or posted and any earlier zaqData stays stored. When
            // disabled or absent, the saved zaqData is removed.
            if (json.has("quartzenabled") && json.getBoolean("quartzenabled")) {
                try {
                    val workspaceName = json.getString("quartzworkspace")
                    val deptName = json.getString("quartzdepartment")
                    val transformUrl = json.getString("quartzdomain")
                    val zaqData = ZAQData(workspaceName, deptName, transformUrl)
                    val editor = preferences.edit()
                    val tempObj = JSONObject()
                    tempObj.put("workspaceName", workspaceName)
                    tempObj.put("deptName", deptName)
                    tempObj.put("transformUrl", transformUrl)
                    editor.putString("zaqData", tempObj.toString())
                    editor.apply()
                    screenRecordingEventBus.post(ScreenRecordingEventBus.ZAQEvents.InitScreenRecording(zaqData))
                } catch (e: Throwable) {
                    // Failures while setting up screen recording are ignored.
                }
            } else {
                preferences.edit().remove("zaqData").apply()
            }

            // rateus is emitted from the response and merged into the cache, otherwise emitted
            // from the cache, otherwise emitted as null.
            if (json.has("rateus")) {
                DebugLogger.debug("AppticsModuleUpdate: rateus object found in json")
                val rateUsObject = json.getJSONObject("rateus")
                DebugLogger.debug("AppticsModuleUpdate: $rateUsObject")
                zaqChannel.tryEmit(rateUsObject)
                DebugLogger.debug("AppticsModuleUpdate: Rating update sent to the channel")
                oldJson?.remove("rateus")
                oldJson?.put("rateus", rateUsObject)
            } else {
                DebugLogger.debug("AppticsModuleUpdate: rateus object not found")
                if (oldJson != null && oldJson.has("rateus")) {
                    DebugLogger.debug("AppticsModuleUpdate: rateus object found in cache.")
                    zaqChannel.tryEmit(oldJson.getJSONObject("rateus"))
                    DebugLogger.debug("AppticsModuleUpdate: Rating update sent to the channel")
                } else {
                    DebugLogger.debug("AppticsModuleUpdate: rateus object not found in the cache.")
                    zaqChannel.tryEmit(null)
                    DebugLogger.debug("AppticsModuleUpdate: Rating update sent to the channel")
                }
            }

            // The app update, remote config and cross-promotion sections use the same order: the
            // response, then the cache, then null.
            if (json.has("appupdate")) {
                val updatesJson = json.getJSONObject("appupdate")
                appUpdatesLiveData.postValue(updatesJson)
                oldJson?.remove("appupdate")
                oldJson?.put("appupdate", updatesJson)
            } else {
                if (oldJson != null && oldJson.has("appupdate")) {
                    appUpdatesLiveData.postValue(oldJson.getJSONObject("appupdate"))
                } else {
                    appUpdatesLiveData.postValue(null)
                }
            }
            if (json.has("remoteconfig")) {
                val rcJson = json.getJSONObject("remoteconfig")
                remoteConfigLiveData.postValue(rcJson)
                oldJson?.remove("remoteconfig")
                oldJson?.put("remoteconfig", rcJson)
            } else {
                if (oldJson != null && oldJson.has("remoteconfig")) {
                    remoteConfigLiveData.postValue(oldJson.getJSONObject("remoteconfig"))
                } else {
                    remoteConfigLiveData.postValue(null)
                }
            }
            if (json.has("crosspromo")) {
                val crossPromoJson = json.getJSONObject("crosspromo")
                crossPromoLiveData.postValue(crossPromoJson)
                oldJson?.remove("crosspromo")
                oldJson?.put("crosspromo", crossPromoJson)
            } else {
                if (oldJson != null && oldJson.has("crosspromo")) {
                    crossPromoLiveData.postValue(oldJson.getJSONObject("crosspromo"))
                } else {
                    crossPromoLiveData.postValue(null)
                }
            }
            // Writes back the cache with the new sections merged in, but only when a cache existed
            // before this call.
            oldJson?.let { preferences.edit().putString("updatesInfo", it.toString()).apply() }
        } else {
            // Failure clears the outputs only before the first publish; it also restarts screen
            // recording from the saved zaqData so it can begin without a successful response.
            if (!isFetching.get()) {
                DebugLogger.debug("AppticsModuleUpdate: Failure")
                zaqChannel.tryEmit(null)
                appUpdatesLiveData.postValue(null)
                remoteConfigLiveData.postValue(null)
                crossPromoLiveData.postValue(null)
                try {
                    preferences.getString("zaqData", null)?.let {
                        val zaqData = ZAQData.parse(it)
                        if (zaqData != null) {
                            screenRecordingEventBus.post(ScreenRecordingEventBus.ZAQEvents.InitScreenRecording(zaqData))
                        }
                    }
                } catch (e: Throwable) {
                    // Failures while restoring screen recording are ignored.
                }
            }
        }
        // Set after every call, successful or not, so the null fallbacks above apply only to the
        // first publish.
        isFetching.set(true)
    }

    /**
     * apply writes to disk asynchronously, but the new value is readable from preferences right
     * away, so the next request body sees it.
     */
    fun setUpdatesFlagTime(flagTime: Long) {
        preferences.edit().putLong("getUpdatesFlagTime", flagTime).apply()
    }


    override suspend fun getModuleUpdate(module: AppticsModule.Modules): JSONObject? = fetchUpdatesForModule(module)

    /**
     * isLaunch is passed as force, so each launch call resets the flag time unless the throttle
     * returns first.
     */
    override suspend fun sendModuleUpdates(isLaunch: Boolean) = fetchAndDispatchUpdates(isLaunch)

    /** The app-update section, as the update alerts observe it. */
    @Suppress("UNCHECKED_CAST")
    override fun getModuleUpdatesData(): LiveData<JSONObject> = appUpdatesLiveData as LiveData<JSONObject>
}
