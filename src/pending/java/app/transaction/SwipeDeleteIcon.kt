/*
 * Adapts a plain composable content lambda to a RowScope slot, ignoring the scope and the caller's
 * changed flags and passing 0 instead.
 */
package app.transaction

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class SwipeDeleteIcon(
    private val content: (Composer, Int) -> Unit
) : (RowScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        content.invoke(composer, 0)
    }
}
