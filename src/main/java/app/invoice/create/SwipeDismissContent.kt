/*
 * Adapts a two-argument composable content lambda to a three-argument slot, running it unless the
 * changed flags and composer allow skipping.
 */
package app.invoice.create

import androidx.compose.runtime.Composer

class SwipeDismissContent(
    private val content: Function2<Composer, Int, Unit>,
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(
        value: Any,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 81) != 16 || !composer.skipping) {
            content.invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
