/*
 * Suspend block that waits 2500 ms and then sets the given Compose state to true; cancelling
 * during the wait leaves the state unchanged.
 */
package app.promotion

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedSetTrueCoroutine(
    private val visibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2500L)
        visibleState.value = true
    }
}
