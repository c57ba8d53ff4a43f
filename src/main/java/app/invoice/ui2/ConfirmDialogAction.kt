/*
 * Runs the confirm callback first, then hides the dialog by setting the shared open state to
 * false.
 */
package app.invoice.ui2

import androidx.compose.runtime.MutableState

class ConfirmDialogAction(
    private val onConfirm: () -> Unit,
    private val openDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onConfirm()
        openDialogState.value = false
    }
}
