/*
 * One-argument callback that dispatches on kind: kind 0 writes a string into a MutableState, and
 * any other kind works on a j6_2 target.
 */
package app.ui.invoice

import androidx.compose.runtime.MutableState
import app.ui.anim.j6_2

class SwitchValueLambda(
    val kind: Int,          // 0 = sets the text state, otherwise adds the delta to the offset
    val target: Any
) : (Any?) -> Unit {
    /**
     * A null or wrongly typed value throws at its cast. The kind 0 target cast checks only that
     * target is a MutableState, not its element type.
     */
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val state = target as MutableState<String>
                val text = value as String
                state.value = text
            }
            else -> {
                val scroll = target as j6_2
                val delta = value as Float
                val offset = scroll.k.a()
                offset.c(offset.b() + delta)
            }
        }
    }
}
