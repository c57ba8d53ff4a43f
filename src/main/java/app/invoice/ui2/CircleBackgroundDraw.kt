/*
 * Draws a filled circle of a fixed radius and color, centered in the drawing area, wherever a
 * DrawScope callback is expected.
 */
package app.invoice.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class CircleBackgroundDraw(
    private val radius: Float,
    private val color: Color,

    ) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            drawCircle(
                color = color,
                radius = radius,
            )
        }
    }
}
