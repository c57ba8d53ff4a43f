/*
 * Draws a circle in the given color and draw style (fill or stroke) centered at the fixed point
 * (10, 10); with no radius passed, drawCircle uses half the scope's smaller side.
 */
package app.invoice.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

class CircleDrawLambda(
    private val color: Color,
    private val drawStyle: DrawStyle,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawCircle(
            color = color,
            center = Offset(10f, 10f),
            style = drawStyle,
        )
    }
}
