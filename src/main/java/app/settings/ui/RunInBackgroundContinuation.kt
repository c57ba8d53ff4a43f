/*
 * Launches a block in the receiver scope. Any Exception is recorded with AppticsNonFatals only
 * when AppDelegate.permissionGranted is true, then rethrown so the scope still sees the failure.
 */
package app.settings.ui

import com.zoho.AppDelegate
import com.zoho.apptics.crash.AppticsNonFatals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.runInBackground(block: suspend () -> Unit) {
    launch {
        try {
            block()
        } catch (e: Exception) {
            val appDelegate = AppDelegate.instance
            if (appDelegate.permissionGranted) {
                AppticsNonFatals.record(e)
            }
            throw e
        }
    }
}
