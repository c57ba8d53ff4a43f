/*
 * Draws a filled circle centered in the draw scope, using the Long color reinterpreted as an
 * unsigned packed value.
 */
package orgprofile

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class CanvasStrokeColorDrawer(private val color: Long) : Function1<DrawScope, Unit> {
    override fun invoke(it: DrawScope) {
        it.drawCircle(
            color = Color(color.toULong())
        )
    }
}
