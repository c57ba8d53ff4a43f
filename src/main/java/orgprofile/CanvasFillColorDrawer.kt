/*
 * Draws a circle centered in the draw scope, filled with the packed Long color read as an unsigned
 * value.
 */
package orgprofile

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class CanvasFillColorDrawer(private val color: Long) : Function1<DrawScope, Unit> {
    override fun invoke(it: DrawScope) {
        it.drawCircle(
            color = Color(color.toULong())
        )
    }
}
