/*
 * Routes one callback into a state. kind 0 stores the argument as a String, and any other kind
 * stores whether the FocusState is focused. A null or wrongly typed argument makes the cast throw.
 */
package app.settings

import androidx.compose.runtime.MutableState
import focus.FocusState

class SupportFieldChangeHandler(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val value = arg as String
                state.value = value
            }
            else -> {
                val focusState = arg as FocusState
                state.value = focusState.isFocused()
            }
        }
    }
}
