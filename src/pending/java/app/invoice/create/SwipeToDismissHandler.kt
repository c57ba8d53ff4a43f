/*
 * Swipe-dismiss callback: a swipe in either direction sets isDeleted, then launches
 * SwipeDismissEffect with the three flags in the given scope.
 */
package app.invoice.create

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwipeToDismissHandler(
    private val coroutineScope: CoroutineScope,
    private val isDeleted: MutableState<Boolean>,
    private val isItemRemoved: MutableState<Boolean>,
    private val isSwipeConfirmed: MutableState<Boolean>,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // p1 must be a p0.f8_2 value or the cast throws.
        val dismissValue = p1 as p0.f8_2
        if (dismissValue == p0.f8_2.StartToEnd || dismissValue == p0.f8_2.EndToStart) {
            isDeleted.value = true
            coroutineScope.launch {
                SwipeDismissEffect(isItemRemoved, isDeleted, isSwipeConfirmed).run()
            }
        }
        // Returns true for every value, swiped or not.
        return true
    }
}
