/*
 * A lifecycle observer that writes each event's enum name, such as ON_RESUME, to the debug log
 * under its tag.
 */
package app.settings.ui

import android.util.Log
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle

/**
 * Logs each lifecycle event of the observed owner under the given tag.
 */
class LifecycleTagObserver(private val tag: String) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Log.d(tag, event.name)
    }
}
