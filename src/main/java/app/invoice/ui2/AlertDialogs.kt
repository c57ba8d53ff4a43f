/*
 * Draws a Material 3 alert dialog only while the caller's flag is true. It has an optional styled
 * title, the message as line-spaced text and a single OK link. Back and outside taps close it only
 * when isCancelable is set.
 */
package app.invoice.ui2

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.zoho.invoicegenerator.R

/*
 * Missing from the first commit: the message dialog with an optional title that the error,
 * business-details and address screens call. OK closes it and then runs onButtonClick.
 */
@Composable
fun showAlertDialog(
    message: String,
    shouldShowDialog: MutableState<Boolean>,
    title: String? = null,
    isCancelable: Boolean = true,
    onButtonClick: (() -> Unit)? = null
) {
    if (shouldShowDialog.value) {
        // Dismissal by back or an outside tap clears the flag but never runs onButtonClick. Only
        // OK runs it, and only after the flag is cleared.
        AlertDialog(
            onDismissRequest = { shouldShowDialog.value = false },
            confirmButton = {
                LinkText(
                    text = stringResource(R.string.ok),
                    onClick = {
                        shouldShowDialog.value = false
                        onButtonClick?.invoke()
                    }
                )
            },
            title = title?.let { { StyledText(it) } },
            text = { LineSpacedText(text = message) },
            shape = MaterialTheme.shapes.medium,
            containerColor = MaterialTheme.colorScheme.primary,
            properties = DialogProperties(dismissOnBackPress = isCancelable, dismissOnClickOutside = isCancelable)
        )
    }
}
