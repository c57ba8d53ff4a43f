/*
 * Works as a plain no-argument callback, because the class implements () -> Unit. Each call
 * launches a coroutine that shows an indefinite app-update snackbar with a refresh action.
 */
package app.transaction

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SnackbarLauncher(
    private val coroutineScope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState,
    private val context: Context
) :
    () -> Unit {
    override operator fun invoke() {
        coroutineScope.launch {
            val result = snackBarHostState.showSnackbar(
                message = context.getString(R.string.install_app_update),
                actionLabel = context.getString(R.string.refresh),
                duration = SnackbarDuration.Indefinite
            )
            // Only tapping the action completes the pending update; a dismissal does nothing.
            if (result == SnackbarResult.ActionPerformed) {
                AppticsInAppUpdates.getAppUpdateModule().updateManager.completeUpdate()
            }
        }
    }
}
