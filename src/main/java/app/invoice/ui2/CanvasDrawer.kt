/*
 * Draw callback object: each time it is invoked on a DrawScope it draws one line in the captured
 * color, stroke width and optional path effect, spanning the current drawing width.
 */
package app.invoice.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

class CanvasDrawer(val color: Color,val strokeWidth: Float,val pathEffect: PathEffect?) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Horizontal line across the full width, 2px from the top
        drawScope.drawLine(color, Offset(0.0F, 2.0F), Offset(drawScope.size.width, 2.0F), strokeWidth, pathEffect = pathEffect)
    }
}
