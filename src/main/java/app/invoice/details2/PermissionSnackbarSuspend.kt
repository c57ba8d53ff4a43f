package app.invoice.details2

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import com.zoho.invoicegenerator.R

/*
 * Shows a Snackbar prompting the user to grant the necessary storage permissions.
 * @param snackBarHostState The Material Snackbar host state to display the message.
 * @param context The Android context used to resolve string resources.
 */
internal suspend fun showPermissionSnackbar(snackBarHostState: SnackbarHostState, context: Context) {
    // The grant action is handled by the snackbar host's AppSnackbar. The result of showSnackbar
    // is discarded here.
    val message = context.getString(R.string.storage_permission_not_granted)
    val actionLabel = context.getString(R.string.grant_permission)
    // Suspends until the snackbar is dismissed or its action is tapped.
    snackBarHostState.showSnackbar(
        message = message,
        actionLabel = actionLabel,
        duration = SnackbarDuration.Short
    )
}
