/*
 * Starts and flushes the Apptics modules. init reflectively loads each optional module
 * implementation into AppticsModule's shared instance and listener lists. It then runs core setup
 * a single time, guarded by the shared isSyncing flag, and calls sync on each loaded module. flush
 * later walks the same instances list and sends each module's pending data concurrently, so it
 * only acts for modules that init has already loaded.
 */
package com.zoho.apptics.common

import android.app.Application
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.AppticsModule.Modules
import com.zoho.apptics.core.AppticsModule.Modules.CRASH_TRACKER
import com.zoho.apptics.core.AppticsModule.Modules.LOGGER
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.getAppVersionControl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/*
 * Invoke the sync method of all Appticsmodules
 */
internal object Apptics {
    /**
     * Flushes the pending data of the loaded modules and syncs the device tracking state.
     */
    fun flush() {
        // flush returns at once, because the work runs in a new IO scope that is not kept
        // anywhere; callers can neither wait for it nor cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            val deferredArray = arrayListOf<Deferred<*>>()
            // Each loaded module that matches one of the three checks adds its own async job; any
            // other module adds none.
            for (module in AppticsModule.instances) {
                if (module.module == AppticsModule.Modules.ANALYTICS) {
                    deferredArray.add(async {
                        AppticsCoreGraph.appticsEngagementManager.clearEngagementData()
                    })
                }
                if (module.module == LOGGER) {
                    deferredArray.add(async {
                        AppticsCoreGraph.remoteLogsManager.uploadLogs()
                    })
                }
                if (module.module == CRASH_TRACKER) {
                    deferredArray.add(async {
                        // Both calls run in sequence inside the same job, with sendExceptions
                        // first.
                        AppticsCoreGraph.appticsExceptionManager.sendExceptions()
                        AppticsCoreGraph.appticsExceptionManager.syncExceptions()
                    })
                }
            }
            // The tracking-state sync is queued on every call, even when instances is empty.
            deferredArray.add(async {
                AppticsCoreGraph.deviceTrackingState.syncTrackingState()
            })
            // Every job already started when async was called, so all of them run concurrently;
            // awaiting in list order only waits, and an exception from a job surfaces at its
            // await.
            for (deferred in deferredArray) {
                deferred.await()
            }
        }
    }

    /**
     * Loads all AppticsModule implementations and invokes their sync method
     */
    fun init(appDelegate: Application) {
        // appContext is set before any module loads, because the one-time setup below reads
        // version control from it.
        AppticsCoreGraph.appContext = appDelegate
        // A class missing from the classpath is skipped by loadModule's catch, so only bundled
        // modules reach instances.
        for (module in AppticsModule.Modules.values()) {
            when (module) {
                Modules.ANALYTICS -> loadModule(this, "com.zoho.apptics.analytics.AnalyticsModuleImpl")
                Modules.CRASH_TRACKER -> loadModule(this, "com.zoho.apptics.crash.AppticsCrashTracker")
                Modules.IN_APP_FEEDBACK -> loadModule(this, "com.zoho.apptics.feedback.AppticsFeedbackModuleImpl")
                Modules.QUARTZ -> loadModule(
                    this,
                    "com.zoho.apptics.feedback.screenRecord.QuartzModuleImpl"
                )
                Modules.IN_APP_UPDATE -> loadModule(this, "com.zoho.apptics.appupdates.AppUpdateModuleImpl")
                Modules.IN_APP_RATING -> loadModule(this, "com.zoho.apptics.rateus.AppticsInAppRatings")
                Modules.REMOTE_CONFIG -> loadModule(
                    this,
                    "com.zoho.apptics.remoteconfig.RemoteConfigModuleImpl"
                )
                Modules.CROSS_PROMOTION -> loadModule(
                    this,
                    "com.zoho.apptics.crosspromotion.AppticsCrossPromotion"
                )
                LOGGER -> loadModule(this, "com.zoho.apptics.logger.AppticsLoggerModuleImpl")
                Modules.PUSH_NOTIFICATION -> loadModule(this, "com.zoho.apptics.pns.AppticsPushNotification")
            }
        }
        // Core setup sits inside this loop, so it runs only if at least one module loaded;
        // getAndSet lets only the call that flips isSyncing from false run it, including on later
        // init calls.
        for (module in AppticsModule.instances) {
            if (!AppticsModule.isSyncing.getAndSet(true)) {
                AppticsCoreGraph.deviceManager.init()
                AppticsCoreGraph.userManager.init()
                AppticsCoreGraph.appticsUncaughtExceptionHandler.crashCallbacks.add(
                    AppticsCoreGraph.crashListener
                )
                AppticsCoreGraph.appticsLifeCycleDispatcher.init()
                AppticsModule.minVersion =
                    AppticsCoreGraph.appContext.getAppVersionControl().minimumVersion().toInt()
                AppticsModule.maxVersion =
                    AppticsCoreGraph.appContext.getAppVersionControl().maximumVersion().toInt()
                AppticsCoreGraph.deviceTrackingState.apply {
                    // -2: no tracking state has been set yet
                    if (trackingStatus == -2) {
                        // For example, minVersion 1 with maxVersion 0 gives 1, minVersion 1 with
                        // maxVersion 3 gives 4, and any other minVersion gives -1; a status that
                        // is already set stays unchanged.
                        trackingStatus = if (AppticsModule.minVersion == 1) {
                            if (AppticsModule.maxVersion != 0) 4 else 1
                        } else {
                            -1
                        }
                    }
                }
            }
            // Every loaded module is synced on every init call, after the first pass has finished
            // the one-time setup.
            module.sync()
        }
    }

    /**
     * Loads an AppticsModule implementation by class name and registers its lifecycle listeners
     */
    private fun loadModule(apptics: Apptics, className: String) {
        try {
            val clazz = Class.forName(className)
            // A Kotlin object declaration exposes its singleton as a static INSTANCE field, so it
            // is read here with a null receiver.
            val instanceField = clazz.getDeclaredField("INSTANCE")
            val instance = instanceField[null]
            val module = instance as AppticsModule
            // A listener is registered only if it is not already in the list, so loading a module
            // again adds no duplicate callbacks.
            module.appLifeCycleListener?.let { listener ->
                if (!AppticsModule.appLifeCycleListeners.contains(listener)) {
                    AppticsModule.appLifeCycleListeners.add(listener)
                }
            }
            module.activityLifeCycleListener?.let { listener ->
                if (!AppticsModule.activityLifeCycleListeners.contains(listener)) {
                    AppticsModule.activityLifeCycleListeners.add(listener)
                }
            }
            module.fragmentLifeCycleListener?.let { listener ->
                if (!AppticsModule.fragmentLifeCycleListeners.contains(listener)) {
                    AppticsModule.fragmentLifeCycleListeners.add(listener)
                }
            }
            AppticsModule.instances.add(module)
        } catch (e: Exception) {
            // Any failure, such as a missing class or field or an object that is not an
            // AppticsModule, only logs this class's simple name and leaves instances unchanged.
            DebugLogger.logMessage(Apptics::class.java.simpleName)
        }
    }

    /**
     * Invoke [resetUserData] method of the reset manager
     */
    private suspend fun resetUserDataThenStop() {
        AppticsCoreGraph.resetManager.resetUserData()
        throw NullPointerException()
    }
}
