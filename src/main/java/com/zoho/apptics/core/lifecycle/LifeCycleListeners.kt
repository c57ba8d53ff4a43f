/*
 * Event types and listener contracts for app, activity and fragment start and stop. Each listener
 * gets the event, and the activity and fragment listeners also get the object the event happened
 * to.
 */
package com.zoho.apptics.core.lifecycle

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * The app, activity and fragment events that [LifeCycleDispatcher] hands to the listeners a module
 * registers.
 */
enum class AppLifeCycleEvents { ON_START, ON_STOP }

enum class ActivityLifeCycleEvents { ON_START, ON_STOP }

enum class FragmentLifeCycleEvents { ON_START, ON_STOP }

interface AppLifeCycleListener {
    fun onAppLifeCycleEvent(events: AppLifeCycleEvents)
}

interface ActivityLifeCycleListener {
    fun onActivityLifeCycleEvent(events: ActivityLifeCycleEvents, activity: Activity)
}

interface FragmentLifeCycleListener {
    fun onFragmentLifeCycleEvent(events: FragmentLifeCycleEvents, fragment: Fragment)
}
