/*
 * Sets the held Boolean state to true when invoked, and does nothing else.
 */
package app.invoice.ui

import androidx.compose.runtime.y1_2

class ShowPermissionDialogAction(val dialogState: y1_2<Boolean>) : () -> Unit {
    override fun invoke() {
        dialogState.value = true
    }
}
