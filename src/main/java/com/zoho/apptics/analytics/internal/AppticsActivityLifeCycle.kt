/*
 * Forwards activity start and stop events to the screen tracker, keyed by the activity class's
 * canonical name; only these two events are acted on.
 */
package com.zoho.apptics.analytics.internal

import android.app.Activity
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener

class AppticsActivityLifeCycle(private val screenTracker: ScreenTracker) : ActivityLifeCycleListener {

    override fun onActivityLifeCycleEvent(events: ActivityLifeCycleEvents, activity: Activity) {
        when (events) {
            ActivityLifeCycleEvents.ON_START -> {
                // Anonymous and local classes have a null canonical name, so such activities are
                // never reported to the tracker.
                val canonicalName = activity.javaClass.canonicalName
                canonicalName?.let {
                    screenTracker.onActivityStart(it)
                }
            }

            ActivityLifeCycleEvents.ON_STOP -> {
                val canonicalName = activity.javaClass.canonicalName
                canonicalName?.let {
                    screenTracker.onActivityStop(it)
                }
            }
        }
    }
}
