/*
 * Handles a delete swipe as a suspend function. It sets the delete flag, animates the row fully
 * dismissed from start to end, and, if the row rests there with the flag still set, schedules a
 * task 500 ms later. That task calls the delete lookup, stores its Boolean result and clears the
 * flag.
 */
package app.invoice.create

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import kotlinx.coroutines.CoroutineScope
import java.util.Timer
import java.util.TimerTask

class SwipeDeleteCoroutine(
    private val swipeState: SwipeToDismissBoxState,
    private val deleteVisible: androidx.compose.runtime.MutableState<Boolean>,
    private val resultState: androidx.compose.runtime.MutableState<Boolean>,
    private val onDeleteAction: ItemIndexLookup
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        deleteVisible.value = true
        swipeState.dismiss(SwipeToDismissBoxValue.StartToEnd)
        // The task is scheduled only if the dismiss settled at StartToEnd and the flag was not
        // cleared while the animation ran.
        if (swipeState.currentValue == SwipeToDismissBoxValue.StartToEnd && deleteVisible.value) {
            val timer = Timer()
            // A new Timer is made for each swipe, and the task runs on that Timer's thread, not in
            // the coroutine.
            timer.schedule(SwipeDeleteTimerTask(resultState, onDeleteAction, deleteVisible), 500L)
        }
    }

    private class SwipeDeleteTimerTask(
        private val resultState: androidx.compose.runtime.MutableState<Boolean>,
        private val onDeleteAction: ItemIndexLookup,
        private val deleteVisible: androidx.compose.runtime.MutableState<Boolean>
    ) : TimerTask() {
        override fun run() {
            // The lookup's result is cast to Boolean and written to the result state before the
            // delete flag is cleared.
            val deletedItemIndex = onDeleteAction() as Boolean
            resultState.value = deletedItemIndex
            deleteVisible.value = false
        }
    }
}
