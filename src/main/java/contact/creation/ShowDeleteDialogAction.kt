/*
 * Sets the delete-dialog flag to true, and repeated calls leave it true.
 */
package contact.creation

import androidx.compose.runtime.MutableState

class ShowDeleteDialogAction(private val showDeleteDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = true
    }
}
