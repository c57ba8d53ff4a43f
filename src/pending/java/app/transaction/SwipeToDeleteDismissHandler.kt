/*
 * Launches dismissState.b() in the given scope and resets the flag at once, without waiting for
 * that call.
 */
package app.transaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.anim.e8_2

fun SwipeToDeleteDismissHandler(
    coroutineScope: CoroutineScope,
    flagState: MutableState<Boolean>,
    dismissState: e8_2
) {
    coroutineScope.launch {
        dismissState.b()
    }
    flagState.value = false
}
