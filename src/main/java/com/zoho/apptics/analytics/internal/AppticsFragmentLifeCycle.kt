/*
 * Keeps the value the screen tracker returns when a fragment class starts, and passes that same
 * value back to the tracker when that class stops.
 */
package com.zoho.apptics.analytics.internal

import androidx.fragment.app.Fragment
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleEvents
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener

class AppticsFragmentLifeCycle(private val screenTracker: ScreenTracker) : FragmentLifeCycleListener {

    /**
     * Keyed by canonical class name, so two live instances of one fragment class share an entry
     * and the later start overwrites the earlier value; entries are never removed.
     */
    private val fragmentStartTimes = HashMap<String, Long>()
    override fun onFragmentLifeCycleEvent(events: FragmentLifeCycleEvents, fragment: Fragment) {
        when (events) {
            FragmentLifeCycleEvents.ON_START -> {
                val canonicalName = fragment.javaClass.canonicalName
                canonicalName?.let {
                    // Only the value returned by onFragmentStart is stored; this class computes
                    // nothing itself.
                    fragmentStartTimes.put(canonicalName, screenTracker.onFragmentStart(it))
                }
            }

            FragmentLifeCycleEvents.ON_STOP -> {
                val canonicalName = fragment.javaClass.canonicalName
                canonicalName?.let {
                    // A stop with no recorded start for that class is ignored.
                    fragmentStartTimes[canonicalName]?.let {
                        screenTracker.onFragmentStop(it)
                    }
                }
            }
        }
    }
}
