/*
 * Sets a Compose flag state to flagValue on the main dispatcher, then reports the exception
 * through the crash tracker's exception manager. The report happens only when the app delegate
 * says the permission is granted.
 */
package app.transaction

import androidx.compose.runtime.MutableState
import com.zoho.AppDelegate
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.crash.AppticsCrashTracker
import com.zoho.apptics.crash.StackTrace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemsCardExceptionReporter(
    private val exception: Exception,
    private val flagValue: Boolean,
    private val flagState: MutableState<Boolean>
) {
    suspend fun reportException(coroutineScope: CoroutineScope) {
        // withContext suspends until the state write finishes, so the flag is set before the
        // permission check runs.
        withContext(Dispatchers.Main) {
            SetAutoGenerateFlagCoroutine(
                flagValue = flagValue,
                flagState = flagState
            ).setFlag()
        }

        val hasPermission = AppDelegate.getInstance().isPermissionGranted
        if (hasPermission) {
            val exceptionManager: ExceptionManager = AppticsCrashTracker.A()
            qc.d_2.a(StackTrace.a, exception, exceptionManager)
        }
    }

    /**
     * Wraps the single state assignment so it can run inside the main-dispatcher block above.
     */
    class SetAutoGenerateFlagCoroutine(
        private val flagValue: Boolean,
        private val flagState: MutableState<Boolean>
    ) {
        fun setFlag() {
            flagState.value = flagValue
        }
    }
}
