package app.item.create

import androidx.compose.runtime.MutableState

/**
 * Returns a callback that clears the error state and then hides the dialog.
 */
fun CreateItemViewModel.DismissDialogAction(showDialog: MutableState<Boolean>): (() -> Unit) = {
    clearErrorState()
    showDialog.value = false
}
