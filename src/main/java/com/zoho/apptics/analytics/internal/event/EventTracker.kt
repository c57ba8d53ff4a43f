/*
 * Gives event building the app's name and id and the current screen. The app info is built on
 * first read from the core graph's context, which must be set by then.
 */
package com.zoho.apptics.analytics.internal.event

import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.core.AppInfo
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.getAppInfo

/**
 * What an event is stamped with besides its own fields: the app and the screen it happened on.
 */
class EventTracker(private val screenTracker: ScreenTracker) {
    val appInfo: AppInfo by lazy { getAppInfo(AppticsCoreGraph.appContext) }

    val currentScreen: String? get() = screenTracker.currentScreen
}
