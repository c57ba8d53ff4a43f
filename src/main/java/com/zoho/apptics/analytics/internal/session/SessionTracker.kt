/*
 * Lifecycle hooks call these two methods in turn. Only the open session is held, and its end time
 * is set just before it is queued.
 */
package com.zoho.apptics.analytics.internal.session

import android.content.SharedPreferences
import com.zoho.apptics.analytics.AppticsAnalytics

/**
 * Opens a session when the app comes to the foreground and queues it when the app leaves. The
 * number of sessions is kept in the analytics preferences ("sessionCount").
 */
class SessionTracker(private val preferences: SharedPreferences) {
    @Volatile
    var session: Session? = null
        private set

    fun onAppForeground() {
        // A second foreground call with no background in between replaces the open session, which
        // is dropped without being queued; the count still rises.
        session = Session(System.currentTimeMillis())
        preferences.edit().putInt("sessionCount", preferences.getInt("sessionCount", 0) + 1).apply()
    }

    fun onAppBackground() {
        session?.let {
            it.endTime = System.currentTimeMillis()
            AppticsAnalytics.trackEngagement(it)
        }
        session = null
    }
}
