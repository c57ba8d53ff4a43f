/*
 * Lazily builds and shares the analytics trackers and lifecycle listeners. Each is created once,
 * on first use. Every listener receives the same screen tracker, and the app listener and API
 * tracker share one session tracker.
 */
package com.zoho.apptics.analytics.internal.di

import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.internal.AppticsActivityLifeCycle
import com.zoho.apptics.analytics.internal.AppticsAppLifeCycle
import com.zoho.apptics.analytics.internal.AppticsFragmentLifeCycle
import com.zoho.apptics.analytics.internal.api.ApiTracker
import com.zoho.apptics.analytics.internal.event.EventTracker
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.analytics.internal.session.SessionTracker

object ZAnalyticsGraph {

    /**
     * Built on first access from the analytics module's preferences.
     */
    private val sessionTracker by lazy { SessionTracker(AppticsAnalytics.analyticsModule.preferences) }

    /**
     * Held as a Lazy object rather than a delegate; getScreenTracker unwraps it.
     */
    private val screenTracker = lazy { ScreenTracker() }

    private val eventTracker by lazy { EventTracker(getScreenTracker()) }

    private val apiTracker = lazy { ApiTracker(sessionTracker) }

    /**
     * The listeners are exposed as Lazy objects, so callers must read value to create them.
     */
    val appLifeCycle = lazy { AppticsAppLifeCycle(sessionTracker, getScreenTracker()) }

    val activityLifeCycle = lazy { AppticsActivityLifeCycle(getScreenTracker()) }

    val fragmentLifeCycle = lazy { AppticsFragmentLifeCycle(getScreenTracker()) }

    fun getApiTracker(): ApiTracker {
        return apiTracker.value
    }

    fun getScreenTracker(): ScreenTracker {
        return screenTracker.value
    }

    @JvmName("eventTracker")
    fun getEventTracker(): EventTracker {
        return eventTracker
    }
}
