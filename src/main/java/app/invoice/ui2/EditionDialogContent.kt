/*
 * A composable function object that shows the edition prompt dialog. It passes along the stored
 * title, message, button text and target edition, and shares the visibility state with the dialog.
 */
package app.invoice.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class EditionDialogContent(
    private val shouldShowEditionDialog: MutableState<Boolean>,
    private val edition: String,
    private val title: String,
    private val message: String,
    private val positiveButtonText: String,
    changedBits: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showEditionPromptDialog(
            shouldShowEditionDialog = shouldShowEditionDialog,
            edition = edition,
            title = title,
            message = message,
            positiveButtonText = positiveButtonText
        )
    }
}
