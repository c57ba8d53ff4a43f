/*
 * Waits 500 ms, then, only if the trigger is still set, clears it and stores the action's result.
 */
package app.invoice.create

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun SwipeDismissEffect(
    resultState: MutableState<Boolean>,
    triggerState: MutableState<Boolean>,
    actionState: MutableState<() -> Boolean>
) {
    delay(500)
    if (triggerState.value) {
        triggerState.value = false
        resultState.value = actionState.value.invoke()
    }
}
