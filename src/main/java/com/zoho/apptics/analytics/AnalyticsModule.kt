/*
 * Implementers expose their preferences, context and engagement manager alongside the two
 * operations. flushEngagement suspends, so it must be called from a coroutine.
 */
package com.zoho.apptics.analytics

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.EngagementManager

/**
 * What the analytics module offers its callers: queueing engagements and flushing them.
 */
interface AnalyticsModule {
    val preferences: SharedPreferences
    val context: Context
    val engagementManager: EngagementManager

    fun trackEngagement(engagement: AppticsEngagement)

    suspend fun flushEngagement()
}
