/*
 * Wraps a screen's content with loading, error and success handling. An incoming error is copied
 * into the local shownError and then onDialogShown is called. The dialog reads only that copy, so
 * it stays up after the caller clears its own error. A non-empty message shows a toast and pops
 * the back stack.
 */
package screens

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.error.state.ErrorState
import androidx.compose.material3.MaterialTheme
import app.ui.theme.accentTextButtonColors

/**
 * A screen's content with its request state: a spinner over it while loading or refreshing; an
 * error in a dialog (onDialogShown once it shows, so the view model clears it; OK runs onErrorDismiss,
 * Retry onRetry); a success message as a toast, after which the screen is left.
 */
@Composable
fun BaseScreen(
    isLoading: Boolean,
    isRefreshing: Boolean,
    error: ErrorState?,
    navController: NavController,
    message: String?,
    showBackButton: Boolean,
    onRetry: () -> Unit,
    onDialogShown: () -> Unit,
    onErrorDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // Survives recompositions; null means no dialog is shown.
    val shownError = remember { mutableStateOf<ErrorState?>(null) }
    // Keyed on error, so each new error opens the dialog once; a null error leaves an open dialog
    // as it is.
    LaunchedEffect(error) {
        if (error != null) {
            shownError.value = error
            onDialogShown()
        }
    }
    // Keyed on message: the same text again neither toasts nor pops, and null or "" does nothing.
    LaunchedEffect(message) {
        if (!message.isNullOrEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            navController.popBackStack()
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        content()
        // The spinner is drawn over the content in the same Box, and the content stays composed
        // beneath it.
        if (isLoading || isRefreshing) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.secondary)
        }
    }
    // Tapping outside only clears the local copy; neither callback runs.
    shownError.value?.let { shown ->
        AlertDialog(
            onDismissRequest = { shownError.value = null },
            text = { Text(shown.message ?: "") },
            confirmButton = {
                TextButton(colors = accentTextButtonColors(), onClick = {
                    shownError.value = null
                    onErrorDismiss()
                }) { Text(context.getString(android.R.string.ok)) }
            },
            dismissButton = if (showBackButton) {
                {
                    // Exists only when showBackButton is true; it closes the dialog, then calls
                    // onRetry.
                    TextButton(colors = accentTextButtonColors(), onClick = {
                        shownError.value = null
                        onRetry()
                    }) { Text("Retry") }
                }
            } else null
        )
    }
}
