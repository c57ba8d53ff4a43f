/*
 * Confirms swipe-to-dismiss changes: a swipe in either direction marks the item deleted and
 * launches swipeDismissDelayCoroutine, which removes it after a short delay unless isDeleted is
 * cleared first.
 */
package app.transaction

import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwipeDismissCallback(
    private val coroutineScope: CoroutineScope,
    private val isDeleted: MutableState<Boolean>,
    private val isItemRemoved: MutableState<Boolean>,
    private val onDismissAction: MutableState<() -> Boolean>
) : (SwipeToDismissBoxValue) -> Boolean {
    override fun invoke(value: SwipeToDismissBoxValue): Boolean {
        if (value == SwipeToDismissBoxValue.StartToEnd || value == SwipeToDismissBoxValue.EndToStart) {
            isDeleted.value = true
            coroutineScope.launch {
                swipeDismissDelayCoroutine(
                    isItemRemoved = isItemRemoved,
                    isDeleted = isDeleted,
                    onDismissAction = onDismissAction
                )
            }
        }
        // Returning true accepts every change, including Settled, so the box always moves to the
        // requested state.
        return true
    }
}
