/*
 * Marks the swipe-to-delete failure in UI state, then reports the exception as non-fatal.
 */
package app.transaction

import androidx.compose.runtime.MutableState
import app.ui.base.CrashReporter
import com.zoho.AppDelegate
import com.zoho.apptics.crash.AppticsCrashTracker
import com.zoho.apptics.crash.StackTrace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SwipeToDeleteExceptionReporter(
    ex: Exception,
    flagState: MutableState<Boolean>
) {
    // The Compose state is written on the main dispatcher, whatever dispatcher the caller runs on.
    withContext(Dispatchers.Main) {
        flagState.value = true
    }
    // The report is sent only when the app-level permissionGranted flag is set; otherwise only the
    // flag changes.
    if (AppDelegate.getInstance().permissionGranted) {
        val manager = AppticsCrashTracker.A()
        CrashReporter.recordNonFatal(
            StackTrace.a,
            ex,
            manager,
        )
    }
}
