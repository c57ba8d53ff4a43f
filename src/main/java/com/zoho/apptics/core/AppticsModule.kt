/*
 * Defines the base type that each SDK module extends, and the process-wide state the modules
 * share. A subclass supplies its Modules value, its lifecycle listeners and a sync routine. It
 * inherits lazily resolved managers from AppticsCoreGraph and a SharedPreferences file named by
 * its Modules entry. The companion holds the registered instances, counters, listener lists and
 * flags. It also offers device helpers: connectivity, mobile network generation, orientation and
 * scheduling of the stats sync work.
 */
package com.zoho.apptics.core

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.device.DeviceOrientations
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException

abstract class AppticsModule {

    /**
     * Identifies the module. equals and hashCode use only this value, and getModuleId searches the
     * registered instances by it.
     */
    internal abstract val module: Modules

    internal abstract val activityLifeCycleListener: ActivityLifeCycleListener?

    internal abstract val fragmentLifeCycleListener: FragmentLifeCycleListener?

    internal abstract val appLifeCycleListener: AppLifeCycleListener?

    @Throws(IOException::class, JSONException::class)
    internal abstract fun sync()

    /**
     * Open, so a subclass can supply its own manager. Being lazy, it reads AppticsCoreGraph at
     * first access rather than at construction.
     */
    internal open val engagementManager: EngagementManager by lazy { AppticsCoreGraph.appticsEngagementManager }

    internal val anrManager by lazy { AppticsCoreGraph.appticsANRManager }

    private val feedbackManager by lazy { AppticsCoreGraph.appticsFeedbackManager }

    internal val exceptionManager by lazy { AppticsCoreGraph.appticsExceptionManager }

    internal val notificationIdReceiver by lazy { AppticsCoreGraph.appticsPushManager }

    internal val remoteLogsManager by lazy { AppticsCoreGraph.remoteLogsManager }


    /** The same engagement manager, for the modules that read it as a Lazy. */
    internal val engagementManagerLazy: Lazy<EngagementManager> = lazy { AppticsCoreGraph.appticsEngagementManager }

    /** This module's preferences; the same file as [sharedPreferences]. */
    fun getSharedPreferences(): SharedPreferences = sharedPreferences

    /**
     * Returns the same cached file as the sharedPreferences getter.
     */
    internal fun getModulePreferences(): SharedPreferences = sharedPreferences

    internal fun getContext(): Context = AppticsCoreGraph.appContext

    /**
     * Two modules with the same Modules value are equal. The instances set therefore keeps only
     * the first one added for each value, and later additions of that type are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return other is AppticsModule && other.module == module
    }

    override fun hashCode(): Int {
        return module.hashCode()
    }

    /**
     * settingsName is the SharedPreferences file the sharedPreferences getter opens. Several
     * entries share id -1 and an empty label, so id alone does not tell those entries apart.
     */
    enum class Modules(val id: Int, val label: String, val settingsName: String) {
        ANALYTICS(-1, "", "analytics_settings"),
        CRASH_TRACKER(-1, "", "apptics_crash_settings"),
        IN_APP_FEEDBACK(-1, "", "feedback_settings"),
        QUARTZ(-1, "", ""),
        IN_APP_UPDATE(3, "appupdate", "appticsAppUpdateFileName"),
        IN_APP_RATING(1, "rateus", "inAppRatingsSettings"),
        REMOTE_CONFIG(2, "remoteconfig", "rc_settings"),
        CROSS_PROMOTION(7, "crosspromo", ""),
        LOGGER(-1, "", ""),
        PUSH_NOTIFICATION(-1, "", "")
    }

    private var sharedPreferencesCache: SharedPreferences? = null

    /**
     * On the first read the cache is null, so the file named by module.settingsName is opened and
     * stored by apply. Later reads skip the open because the elvis short-circuits. The !! relies
     * on that assignment having happened. There is no locking, so two first reads on different
     * threads may both open the file.
     */
    internal val sharedPreferences: SharedPreferences
    get() {
        sharedPreferencesCache ?: AppticsCoreGraph.appContext.getSharedPreferences(module.settingsName, Context.MODE_PRIVATE)
            .apply { sharedPreferencesCache = this }
        return sharedPreferencesCache!!
    }

    companion object {
        /**
         * A set governed by the equals above, so it holds at most one module per Modules value.
         */
        internal val instances = mutableSetOf<AppticsModule>()

        internal var isInitialized = false

        internal var minVersion = -1

        internal var maxVersion = -1

        internal val isSyncing = AtomicBoolean(false)

        /**
         * Returns the Modules id only when a module of that type is registered; otherwise it
         * returns null. For example, a registered REMOTE_CONFIG gives 2, and an unregistered one
         * gives null. Inside run, module is the found instance's value, which equals the argument.
         */
        internal fun getModuleId(module: Modules): Int?{
            val instance = instances.find {
                it.module == module
            }
            return instance?.run {
                module.id
            }
        }

        internal var sessionCount = 0

        internal var activeCount = 0

        internal var lastSyncTime = 0L

        /** The SDK's version code. */
        internal const val sdkVersionCode = 1

        /** The start of the current session, as the engagement rows record it. */
        internal val sessionStartTime: Long get() = lastSyncTime

        /**
         * The lastSyncTime property already generates a JVM getter named getLastSyncTime. The
         * JvmName renames this function so the two signatures do not clash.
         */
        @JvmName("lastSyncTimeValue")
        internal fun getLastSyncTime(): Long = lastSyncTime

        /** The theme the app set for the SDK's alert dialogs ([activeCount]); 0 selects the SDK's own. */
        @JvmName("activeCountValue")
        internal fun getActiveCount(): Int = activeCount

        internal val appLifeCycleListeners = arrayListOf< AppLifeCycleListener>()

        internal val activityLifeCycleListeners = arrayListOf< ActivityLifeCycleListener>()

        internal val fragmentLifeCycleListeners = arrayListOf< FragmentLifeCycleListener>()

        /**
         * Reads true when the preference has never been written.
         */
        internal fun isErrorTrackingEnabled() = AppticsCoreGraph.corePreference.getBoolean(
            "error_tracking_status", true)

        internal fun isVersionArchived(): Boolean {
            return AppticsCoreGraph.corePreference.getBoolean("is_version_archived", false)
        }

        /**
         * Returns 0 when an active network is connected and -1 otherwise. An exception while
         * querying also returns 0, the same as connected.
         */
        internal fun getConnectionStatus(): Int {
            val context = AppticsCoreGraph.appContext

            return try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = cm.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    // Every kind of connection reports the same status
                    0
                } else {
                    -1
                }
            } catch (e: Exception) {
                0
            }
        }

        /**
         * Only mobile connections are classified. For example, subtype LTE or IWLAN gives "4G" and
         * HSPA gives "3G". Wi-Fi, other transports, no connection and any exception all give
         * "Unknown".
         */
        internal fun getNetworkType(): String {
            val context = AppticsCoreGraph.appContext
            return try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = cm.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                        when (networkInfo.subtype) {
                            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GPRS -> "2G"
                            TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EHRPD -> "3G"
                            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> "4G"
                            TelephonyManager.NETWORK_TYPE_NR -> "5G"
                            TelephonyManager.NETWORK_TYPE_UNKNOWN -> "Unknown"
                            else -> "Unknown"
                        }
                    } else {
                        "Unknown"
                    }
                } else {
                    "Unknown"
                }
            } catch (e: Exception) {
                "Unknown"
            }
        }

        /**
         * Enqueues unique work with REPLACE, so each call cancels any pending request and restarts
         * the five-minute delay. Repeated calls keep pushing the sync back. The work also waits
         * for a network connection and for the battery not to be low.
         */
        internal fun scheduleStatsSync() {
            try {
                val constraints = Constraints(
                    requiredNetworkType = NetworkType.CONNECTED,
                    requiresBatteryNotLow = true
                )
                val request = OneTimeWorkRequest.Builder(StatsSyncWorker::class.java)
                    .setConstraints(constraints)
                    .setInitialDelay(5, TimeUnit.MINUTES)
                    .addTag("AppticsStatsSync")
                    .build()

                WorkManager.getInstance(AppticsCoreGraph.appContext).enqueueUniqueWork(
                    "AppticsStatsSync",
                    ExistingWorkPolicy.REPLACE,
                    listOf(request)
                )
            } catch (e: IllegalStateException) {
                // WorkManager.getInstance throws IllegalStateException when WorkManager is not
                // initialised. The failure is only logged, and no sync is scheduled.
                DebugLogger.debug("AppticsModule")
            }
        }

        internal fun getDeviceOrientation(): DeviceOrientations{

            // Any orientation other than portrait, including undefined, is reported as LANDSCAPE.
            return if(AppticsCoreGraph.appContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                DeviceOrientations.PORTRAIT
            }else{
                DeviceOrientations.LANDSCAPE
            }
        }
    }


}
