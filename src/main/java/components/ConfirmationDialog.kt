/*
 * Shows a two-button confirmation alert whose visibility lives in a MutableState owned by the
 * caller. The caller opens it by setting the flag to true, and the dialog sets it back to false
 * itself before it runs either callback.
 */
package components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.ui.theme.accentTextButtonColors

/**
 * Asks to confirm while showDialog is true. Confirm runs onConfirm, Cancel or a dismissal runs
 * onDismiss; either closes the dialog.
 */
@Composable
fun ConfirmationDialog(
    message: String,
    title: String,
    confirmText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    showDialog: MutableState<Boolean>
) {
    // Returning before AlertDialog means no dialog is composed while the flag is false, so
    // flipping the flag and recomposing is what shows or hides it.
    if (!showDialog.value) return
    // The Cancel button, an outside tap and back press all use this, so each clears the flag
    // before onDismiss runs.
    val dismiss = {
        showDialog.value = false
        onDismiss()
    }
    AlertDialog(
        onDismissRequest = dismiss,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = {
            TextButton(colors = accentTextButtonColors(), onClick = {
                showDialog.value = false
                onConfirm()
            }) { Text(confirmText) }
        },
        dismissButton = { TextButton(onClick = dismiss, colors = accentTextButtonColors()) { Text(stringResource(android.R.string.cancel)) } }
    )
}
