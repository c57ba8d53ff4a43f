/*
 * Wraps a callback so that running it first calls the callback, then closes the dialog by clearing
 * its open flag.
 */
package app.invoice.ui2

import androidx.compose.runtime.MutableState

class DismissDialogAction(
    val action: () -> Unit,
    val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        action()
        openDialog.value = false
    }
}
