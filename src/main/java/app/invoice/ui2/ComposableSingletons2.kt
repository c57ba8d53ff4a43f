/*
 * Holds one shared composable lambda that draws a Material 3 Snackbar for the given SnackbarData.
 * It uses a medium shape, onPrimary as the container colour, and primary for the text, action and
 * dismiss icon.
 */
package app.invoice.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

object ComposableSingletons2 {
    /**
     * The object initialises this lambda once, so every caller gets the same instance.
     */
    val titleBarContent: @Composable (SnackbarData) -> Unit = { snackBarData ->
        Snackbar(
            snackbarData = snackBarData,
            shape = MaterialTheme.shapes.medium,
            containerColor = MaterialTheme.colorScheme.onPrimary,
            contentColor = MaterialTheme.colorScheme.primary,
            actionColor = MaterialTheme.colorScheme.primary,
            dismissActionContentColor = MaterialTheme.colorScheme.primary
        )
    }
}
