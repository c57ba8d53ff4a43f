/*
 * The entry point for analytics callers. Tracking and flushing go straight through to
 * AnalyticsModuleImpl, and its two flags control whether that module returns its lifecycle
 * listeners.
 */
package com.zoho.apptics.analytics

import com.zoho.apptics.core.engage.AppticsEngagement
import kotlinx.coroutines.coroutineScope

object AppticsAnalytics {

    val analyticsModule = AnalyticsModuleImpl

    internal val isAppLifeCycleEnabled = true
    internal val isActivityLifeCycleEnabled = true

    fun trackEngagement(engagement: AppticsEngagement) {
        analyticsModule.trackEngagement(engagement)
    }

    suspend fun flush() {
        coroutineScope {
            analyticsModule.flushEngagement()
        }
    }
}
