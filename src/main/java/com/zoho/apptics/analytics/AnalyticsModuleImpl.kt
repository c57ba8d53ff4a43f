/*
 * A singleton analytics module that plugs into the core AppticsModule framework. Preferences and
 * context are looked up again on every access rather than stored. Tracking and flushing
 * engagements both go to engagementManagerLazy.value, and the lifecycle listeners come from
 * ZAnalyticsGraph. The activity and app listeners are returned only while the matching
 * AppticsAnalytics flags are true, and both flags are declared true. The fragment listener is
 * returned with no check.
 */
package com.zoho.apptics.analytics

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener

object AnalyticsModuleImpl : AnalyticsModule, AppticsModule() {

    override val module: Modules = Modules.ANALYTICS

    override val preferences: SharedPreferences
        get() = getSharedPreferences()

    override val context: Context
        get() = AppticsCoreGraph.getAppContext()

    override val engagementManager: EngagementManager
        get() = engagementManagerLazy.value

    override fun trackEngagement(engagement: AppticsEngagement) {
        engagementManagerLazy.value.addEngagement(engagement)
    }

    override suspend fun flushEngagement() {
        engagementManagerLazy.value.flush()
    }

    /**
     * This module does nothing when asked to sync.
     */
    override fun sync() {

    }

    /**
     * Reads the core's shared sdkVersionCode on each access instead of keeping a copy.
     */
    val sdkVersion: Int
        get() = AppticsModule.sdkVersionCode

    override val activityLifeCycleListener: ActivityLifeCycleListener?
        get() = if(AppticsAnalytics.isActivityLifeCycleEnabled)
            ZAnalyticsGraph.activityLifeCycle.value
        else
            null

    override val appLifeCycleListener: AppLifeCycleListener?
        get() = if(AppticsAnalytics.isAppLifeCycleEnabled)
            ZAnalyticsGraph.appLifeCycle.value
        else
            null

    override val fragmentLifeCycleListener: FragmentLifeCycleListener?
        get() =  ZAnalyticsGraph.fragmentLifeCycle.value
}
