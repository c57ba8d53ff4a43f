/*
 * Holds every argument of a showConfirmationDialog call, including the confirm and dismiss
 * handlers and the open state, and replays that call with the supplied Composer.
 */
package app.invoice.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags

class MessageDialogContent2(
            private val message: String,
            private val title: String,
            private val positiveText: String,
            private val negativeText: String,
            private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
            private val openDialog: MutableState<Boolean>,
            private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // The stored changedFlags get their lowest bit set before going through
        // updateChangedFlags, while defaultFlags is passed as given.
        showConfirmationDialog(
            message, title, positiveText, negativeText, onConfirm, onDismiss, openDialog, composer,
            updateChangedFlags(changedFlags or 1), defaultFlags,
        )
    }
}
