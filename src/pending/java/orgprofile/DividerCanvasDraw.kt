/*
 * Wraps a single call on the draw scope as a drawing callback.
 */
package orgprofile

import androidx.compose.ui.graphics.drawscope.DrawScope

private class DividerCanvasDraw : Function1<DrawScope, Unit> {
    override fun invoke(it: DrawScope) {
        it.Y(k1.h1_2.e)
    }
}
