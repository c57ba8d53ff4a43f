/*
 * Dismisses the row from code: marks it deleted first, then animates the dismiss state to
 * StartToEnd, suspending until it finishes.
 */
package app.transaction

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableState

internal suspend fun swipeDismissCoroutine(
    dismissState: SwipeToDismissBoxState,
    isDeleted: MutableState<Boolean>
) {
    isDeleted.value = true
    dismissState.dismiss(SwipeToDismissBoxValue.StartToEnd)
}
