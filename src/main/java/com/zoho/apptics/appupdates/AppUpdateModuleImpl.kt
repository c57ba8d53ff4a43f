/*
 * Acts as the singleton in-app update module: it lazily creates the Play Core update manager and
 * the module preferences, and turns the core graph's module-update LiveData into suspend results.
 * awaitJSONObject and await each attach a one-shot forever-observer inside a cancellable coroutine
 * on AppticsInAppUpdates.dispatcher, resume with the first value delivered, and detach either then
 * or on cancellation. Parsed alert data is kept only in memory through getAlertData and
 * setAlertData. The module also queues update engagements tagged with network details, and reads
 * the installer package name through an API chosen by SDK level.
 */
package com.zoho.apptics.appupdates

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

import com.zoho.apptics.appupdates.AppticsInAppUpdates.AppticsInAppUpdateStats
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.getAppVersionName

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import org.json.JSONObject

import com.google.android.gms.common.GoogleApiAvailability

import kotlin.coroutines.resume

internal object AppUpdateModuleImpl : AppticsModule(), AppUpdateModule{
    /**
     * Stays null until setAlertData is called and is not persisted, so it is lost when the process
     * dies.
     */
    private var alertData:AppticsAppUpdateAlertData?=null
    /**
     * Built on first access, so getContext() must already return a usable context at that point.
     */
    override val updateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(getContext())
    }
    override val sharedPreferences2: SharedPreferences by lazy { getModulePreferences() }

    override fun getSdkVersion(): Int = Build.VERSION.SDK_INT
    /**
     * No fragment, activity or app lifecycle callbacks are supplied for this module.
     */
    override val fragmentLifeCycleListener: Nothing? = null

    override val activityLifeCycleListener: Nothing? = null

    override val appLifeCycleListener: Nothing? = null

    override val module: Modules
        get() =  Modules.IN_APP_UPDATE

    /**
     * Intentionally empty: this module has nothing to sync.
     */
    override fun sync() {
    }
    override fun getUpdateFlow(): LiveData<JSONObject> = AppticsCoreGraph.appticsModuleUpdates.getModuleUpdatesData()
    override suspend fun awaitJSONObject(): JSONObject? {
        val liveData = getUpdateFlow()
        return withContext(AppticsInAppUpdates.dispatcher) {
            // Suspends until the observer fires; resuming exactly once and then removing the
            // observer stops a later emission from resuming the same continuation again, which
            // would throw IllegalStateException.
            suspendCancellableCoroutine { continuation ->
                val observer = object : Observer<JSONObject?> {
                    override fun onChanged(data: JSONObject?) {
                        if (data != null) {
                            continuation.resume(data)
                        } else {
                            continuation.resume(null)
                        }
                        liveData.removeObserver(this)
                    }
                }

                // observeForever is not tied to any lifecycle, so the observer stays attached
                // until it is removed either in onChanged or by the cancellation handler below.
                liveData.observeForever(observer)
                continuation.invokeOnCancellation {
                    liveData.removeObserver(observer)
                }
            }
        }
    }

    override suspend fun await(): AppticsAppUpdateAlertData? {
        val liveData = getUpdateFlow()
        return withContext(AppticsInAppUpdates.dispatcher) {
            suspendCancellableCoroutine { continuation ->
                val observer = object : Observer<JSONObject?> {
                    override fun onChanged(data: JSONObject?) {
                        // Only a payload whose "hasupdate" flag is true is parsed; a null payload,
                        // or a missing or false flag (optBoolean defaults to false), resumes with
                        // null.
                        if (data != null && data.optBoolean("hasupdate")) {
                            continuation.resume(AppticsInAppUpdates.parseUpdateData(data))
                        } else {
                            continuation.resume(null)
                        }
                        liveData.removeObserver(this)
                    }
                }

                liveData.observeForever(observer)
                continuation.invokeOnCancellation {
                    liveData.removeObserver(observer)
                }
            }
        }
    }

    override fun getAlertData(): AppticsAppUpdateAlertData? = alertData

    override fun setAlertData(data:AppticsAppUpdateAlertData?){
        alertData=data
    }

    override fun isPlayServicesAvailable(context: Context): Boolean{
        // 0 means the services are present and usable
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0
    }

    override suspend fun fetchUpdateInfo(): JSONObject? {
        return AppticsCoreGraph.appticsModuleUpdates.getModuleUpdate(module)
    }

    override fun getAppVersion(): String? {
        return getAppVersionName(AppticsCoreGraph.getAppContext())
    }

    /**
     * The record pairs lastSyncTime with the current wall-clock time, the stat's numeric value and
     * the update id, and is tagged with the current connection status and network type before it
     * is queued.
     */
    override fun sendUpdateEngagement(updateId:String,stats:AppticsInAppUpdateStats){
        engagementManager.addEngagement(AppticsInAppUpdateUpdatesEngagement(lastSyncTime, System.currentTimeMillis(), stats.value, updateId).also { model ->
            model.networkStatus=getConnectionStatus()
            model.edge=getNetworkType()
        })
    }

    override fun getInstallSource(): String? {
        // getInstallSourceInfo exists only from Android 11 (API 30), so older devices fall back to
        // the deprecated getInstallerPackageName; both can give null when no installer is
        // recorded.
        return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AppticsCoreGraph.getAppContext().packageManager.getInstallSourceInfo(AppticsCoreGraph.getAppContext().packageName).installingPackageName
        } else {
            AppticsCoreGraph.getAppContext().packageManager.getInstallerPackageName(AppticsCoreGraph.getAppContext().packageName)
        }
    }

}
