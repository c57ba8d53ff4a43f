/*
 * Suspend block that waits delayMillis plus 2100 ms and then resets the float state to zero; a
 * delayMillis of 400 resets it after 2500 ms.
 */
package app.promotion

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ResetFloatAfterDelayCoroutine(
  private val delayMillis: Long,
  private val floatState: MutableState<Float>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    delay(delayMillis + 2100L)
    floatState.value = 0.0f
  }
}
