/*
 * Two concurrent maps hold the open views. A start adds a Screen stamped with the session and
 * network state; a stop removes it, sets its end time and hands it to the analytics queue.
 */
package com.zoho.apptics.analytics.internal.screen

import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.core.AppticsModule
import java.util.concurrent.ConcurrentHashMap

/**
 * Times the screens the lifecycle listeners report and queues each finished view as a [Screen].
 * Activities are keyed by class name; a fragment start returns the key its stop hands back.
 */
class ScreenTracker {
    private val activities = ConcurrentHashMap<String, Screen>()
    private val fragments = ConcurrentHashMap<Long, Screen>()

    /** The activity last started and not yet stopped. */
    @Volatile
    var currentScreen: String? = null
        private set

    fun onActivityStart(name: String) {
        // Starting the same activity name a second time replaces the open view, and that earlier
        // view is never queued.
        activities[name] = newScreen(name)
        currentScreen = name
    }

    fun onActivityStop(name: String) {
        activities.remove(name)?.let { track(it) }
        // Cleared only when the stopped activity is the current one: if A starts, then B starts,
        // then A stops, B stays current.
        if (currentScreen == name) currentScreen = null
    }

    fun onFragmentStart(name: String): Long {
        val screen = newScreen(name)
        var key = screen.startTime
        // Keys begin at the start time in milliseconds and step up until a free one is found: two
        // fragments started in the same millisecond, 1000, get keys 1000 and 1001.
        while (fragments.putIfAbsent(key, screen) != null) key++
        return key
    }

    fun onFragmentStop(key: Long) {
        fragments.remove(key)?.let { track(it) }
    }

    /** Going to the background ends every open view. */
    fun onAppBackground() {
        // The keys are copied first, so the loop runs over a fixed set while the stops remove
        // entries.
        activities.keys.toList().forEach { onActivityStop(it) }
        fragments.keys.toList().forEach { onFragmentStop(it) }
    }

    private fun newScreen(name: String) = Screen(name, System.currentTimeMillis()).apply {
        sessionStartTime = AppticsModule.lastSyncTime
        networkStatus = AppticsModule.getConnectionStatus()
        edge = AppticsModule.getNetworkType()
    }

    private fun track(screen: Screen) {
        screen.endTime = System.currentTimeMillis()
        AppticsAnalytics.trackEngagement(screen)
    }
}
