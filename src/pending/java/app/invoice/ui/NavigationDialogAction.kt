/*
 * When kind is 0, calls s() on target as a navigation e_2. Any other kind sets target, a Boolean
 * state, to false.
 */
package app.invoice.ui

import androidx.compose.runtime.y1_2

class NavigationDialogAction(val kind: Int, val target: Any) : () -> Unit {
    override fun invoke() {
        when(kind) {
            0 -> {
                (target as androidx.navigation.e_2).s()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as y1_2<Boolean>).value = false
            }
        }
    }
}
