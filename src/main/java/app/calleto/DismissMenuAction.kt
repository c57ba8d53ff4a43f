/*
 * Closes a menu by setting its shared expanded state to false.
 */
package app.calleto

import androidx.compose.runtime.MutableState

internal class DismissMenuAction(
    private val menuExpandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuExpandedState.value = false
    }
}
