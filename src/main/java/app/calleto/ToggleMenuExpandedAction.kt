/*
 * Flips a shared menu expanded state, so each call opens or closes the menu.
 */
package app.calleto

import androidx.compose.runtime.MutableState

internal class ToggleMenuExpandedAction(
    private val menuExpandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuExpandedState.value = !menuExpandedState.value
    }
}
