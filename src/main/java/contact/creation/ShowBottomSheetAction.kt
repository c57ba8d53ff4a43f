/*
 * Opens the modal bottom sheet by launching its suspending show call in the given scope, so invoke
 * returns at once.
 */
package contact.creation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowBottomSheetAction(private val bottomSheetState: ModalBottomSheetState, private val coroutineScope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            bottomSheetState.show()
        }
    }
}
