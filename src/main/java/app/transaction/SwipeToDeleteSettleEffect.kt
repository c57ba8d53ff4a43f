/*
 * Puts a swiped row back to rest, then clears its revealed flag.
 */
package app.transaction

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun SwipeToDeleteSettleEffect(swipeState: SwipeToDismissBoxState, revealedState: MutableState<Boolean>) {
    // Animates the row back to its settled position
    swipeState.reset()
    // Runs only after reset returns, so the flag drops once the row has settled.
    revealedState.value = false
}
