/*
 * Turns Android activity and fragment lifecycle callbacks into app, activity and fragment events
 * and passes each one to the listener lists kept on AppticsModule. After init registers
 * ActivityCallbacks, the first resume of a foreground session starts module updates and sync on
 * the IO dispatcher, records session values and fires app ON_START. Every pause sets a flag and,
 * 500 ms later on the main dispatcher, treats the app as backgrounded if no resume has cleared
 * that flag, firing ON_STOP and syncing engagements and stats. The flags live on the dispatcher
 * and only the callbacks read and write them.
 */
package com.zoho.apptics.core.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.DebugView
import com.zoho.apptics.core.checkInitialized
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.getSessionCount
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates
import com.zoho.apptics.core.sync.SyncManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

internal class LifeCycleDispatcher(
    private val context: Context,
    private val engagementManager: EngagementManager,
    private val appticsModuleUpdates: AppticsModuleUpdates,
    private val syncManager: SyncManager,
    private val debugView: DebugView
) {

    /**
     * Held weakly so that keeping it does not keep a finished activity alive; it is set on resume
     * and cleared on pause.
     */
    private var lastActivity: WeakReference<Activity>? = null

    /**
     * True while a foreground session is active; the first resume sets it and the delayed pause
     * check clears it.
     */
    private var isAppStarted = false

    /**
     * Set once the first resume has done its startup work; nothing shown here resets it.
     */
    private var hasLaunched = false

    private val workerDispatcher: CoroutineDispatcher = Dispatchers.IO

    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Starts true; the delayed pause check reads it to tell a switch between activities, where a
     * resume clears it within 500 ms, from leaving the app.
     */
    private var isPaused = true

    /** Registers the activity callbacks with the application, so the listeners hear the app's events. */
    fun init() {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(ActivityCallbacks(this))
    }

    fun dispatchAppEvent(events: AppLifeCycleEvents) = Companion.dispatchAppEvent(events)

    internal class ActivityCallbacks(val dispatcher: LifeCycleDispatcher) :
        Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // The cast throws for activities that are not AppCompatActivity; the catch swallows
            // that, so those activities report no fragment events. Passing true also covers nested
            // child fragments.
            try {
                (activity as AppCompatActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
                    registerFragmentCallBack(),
                    true
                )
            } catch (e: Exception) {
                DebugLogger.log("AppticsLifeCycleDispatcher")
            }
        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {
            dispatcher.lastActivity = WeakReference(activity)
            dispatcher.isPaused = false
            // The old value is read before setting it, so the startup block runs only on a change
            // from stopped to started; moving from activity A to B pauses A and resumes B within
            // 500 ms, so B skips the block.
            val isAppStarted = dispatcher.isAppStarted
            dispatcher.isAppStarted = true
            if (!isAppStarted) {
                // A new scope is made for each launch, so the work is not tied to any lifecycle;
                // module updates finish before sync because both run in order in one coroutine.
                CoroutineScope(dispatcher.workerDispatcher).launch {
                    dispatcher.appticsModuleUpdates.sendModuleUpdates(false)
                    dispatcher.syncManager.sync()
                }
                AppticsModule.lastSyncTime = System.currentTimeMillis()
                AppticsModule.sessionCount = activity.getSessionCount()
                dispatcher.hasLaunched = true
                AppticsModule.isInitialized = activity.checkInitialized()
                dispatchAppEvent(AppLifeCycleEvents.ON_START)
                dispatcher.debugView.onAppForeground()
            }
            // Sent on every resume, after the app ON_START when this is the first resume.
            dispatchActivityEvent(ActivityLifeCycleEvents.ON_START, activity)
        }

        override fun onActivityPaused(activity: Activity) {
            dispatcher.isPaused = true
            // The lifecycle callbacks also run on the main thread, so this delayed check and the
            // flag writes do not overlap.
            CoroutineScope(dispatcher.mainDispatcher).launch {
                delay(500)
                if (dispatcher.isPaused) {
                    // If a pause comes before any resume has done startup, ON_START is fired first
                    // so that listeners see a start before the stop.
                    if (!dispatcher.hasLaunched) {
                        dispatchAppEvent(AppLifeCycleEvents.ON_START)
                        dispatcher.isAppStarted = true
                    }
                    if (dispatcher.isAppStarted) {
                        dispatcher.isAppStarted = false
                        dispatchAppEvent(AppLifeCycleEvents.ON_STOP)
                        dispatcher.debugView.onAppBackground()
                        dispatcher.engagementManager.syncEngagements()
                        AppticsModule.scheduleStatsSync()
                        AppticsModule.lastSyncTime = 0
                    }
                }
            }
            // Activity events are not delayed; only the app-level stop waits for the check above.
            dispatchActivityEvent(ActivityLifeCycleEvents.ON_STOP, activity)
            dispatcher.lastActivity = null

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }

    }

    companion object {

        // Forwards fragment lifecycle changes to the registered fragment listeners.
        private fun registerFragmentCallBack() = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                dispatchFragmentEvent(FragmentLifeCycleEvents.ON_START, f)
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                dispatchFragmentEvent(FragmentLifeCycleEvents.ON_STOP, f)
            }
        }

        /**
         * Listeners are called in list order and synchronously on the caller's thread.
         */
        fun dispatchFragmentEvent(events: FragmentLifeCycleEvents, fragment: Fragment) {
            AppticsModule.fragmentLifeCycleListeners.forEach {
                it.onFragmentLifeCycleEvent(events, fragment)
            }
        }

        fun dispatchActivityEvent(events: ActivityLifeCycleEvents, activity: Activity) {
            AppticsModule.activityLifeCycleListeners.forEach {
                it.onActivityLifeCycleEvent(events, activity)
            }
        }

        fun dispatchAppEvent(events: AppLifeCycleEvents) {
            AppticsModule.appLifeCycleListeners.forEach {
                it.onAppLifeCycleEvent(events)
            }
        }
    }

}
