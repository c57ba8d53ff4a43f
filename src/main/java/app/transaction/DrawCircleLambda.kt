/*
 * Draws a circle with the given color and style, radius 20 px centred at (20, 20), so it touches
 * the edges of a 40×40 px area at the origin.
 */
package app.transaction

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

class DrawCircleLambda(
    private val color: Color,
    private val style: DrawStyle
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawCircle(
            color = color,
            radius = 20f,
            center = Offset(20f, 20f),
            style = style
        )
    }
}
