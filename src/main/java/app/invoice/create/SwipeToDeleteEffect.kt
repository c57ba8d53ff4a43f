/*
 * Runs after a swipe on a line item row completes: the swipe box is reset in a coroutine and the
 * row is hidden.
 */
package app.invoice.create

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(
    ExperimentalMaterial3Api::class
)
class SwipeToDeleteEffect(private val coroutineScope: CoroutineScope, private val visibilityState: MutableState<Boolean>, private val dismissState: SwipeToDismissBoxState) {
    fun run() {
        coroutineScope.launch {
            // reset swipe state to its initial value
            dismissState.reset()
        }
        // Set right away, without waiting for the launched reset to finish.
        visibilityState.value = false
    }
}
