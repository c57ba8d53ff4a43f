/*
 * Turns app-wide lifecycle events into tracker calls: a start only foregrounds the session, while
 * a stop backgrounds both the session and the screen tracker.
 */
package com.zoho.apptics.analytics.internal

import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.analytics.internal.session.SessionTracker
import com.zoho.apptics.core.lifecycle.AppLifeCycleEvents
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener

class AppticsAppLifeCycle(
    private val sessionTracker: SessionTracker,
    private val screenTracker: ScreenTracker
) : AppLifeCycleListener {

    private val lock = Any()
    override fun onAppLifeCycleEvent(events: AppLifeCycleEvents) {
        // The lock serializes events, so a start and a stop delivered on different threads cannot
        // interleave their tracker calls.
        synchronized(lock) {
            when (events) {
                AppLifeCycleEvents.ON_START -> sessionTracker.onAppForeground()
                AppLifeCycleEvents.ON_STOP -> {
                    sessionTracker.onAppBackground()
                    screenTracker.onAppBackground()
                }
            }
        }
    }
}
