/*
 * Suspend block that waits the caller's delayMillis, then sets the visibility state to true;
 * cancelling during the wait leaves the state as it was.
 */
package app.promotion

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedStarsVisibilityCoroutine(
  private val delayMillis: Long,
  private val visibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    delay(delayMillis)
    visibleState.value = true
  }
}
