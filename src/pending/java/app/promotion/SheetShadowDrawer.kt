/*
 * A draw block that frames the drawing area with black lines and a half-transparent fill. Short
 * corner lines flare 50 px beyond the top and bottom edges, and gradient lines span the middle 80
 * percent of each edge. A polygon through the same eight points is then filled. The offset moves
 * the top edge up and the bottom edge down by the same amount.
 */
package app.promotion

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

class SheetShadowDrawer(
    private val offset: Float
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // Shadow effect
        val shadowColor = Color.Black
        val width = drawScope.size.width
        val height = drawScope.size.height
        // The top-left flare runs from 50 px above the top edge to 10% of the width; for width
        // 1000 and offset 0 it goes from (0, -50) to (100, 0).
        drawScope.drawLine(
            color = shadowColor,
            start = Offset(0f, -50f - offset),
            end = Offset(width * 0.1f, 0f - offset),
            strokeWidth = 6f,
        )
        drawScope.drawLine(
            color = shadowColor,
            start = Offset(width * 0.9f, 0f - offset),
            end = Offset(width, -50f - offset),
            strokeWidth = 5f,
        )
        // The bottom flares mirror the top ones, running from 50 px below the bottom edge back up
        // to height + offset.
        drawScope.drawLine(
            color = shadowColor,
            start = Offset(0f, height + 50f + offset),
            end = Offset(width * 0.1f, height + offset),
            strokeWidth = 5f,
        )
        drawScope.drawLine(
            color = shadowColor,
            start = Offset(width * 0.9f, height + offset),
            end = Offset(width, height + 50f + offset),
            strokeWidth = 5f,
        )
        // This line joins the two top flares from 10% to 90% of the width. With the default
        // gradient start and end, the colour stops are spread across the whole draw area rather
        // than only along this line.
        drawScope.drawLine(
            brush = Brush.linearGradient(
                0.3f to shadowColor,
                0.6f to Color(0xFF2A4D8C),
                1f to shadowColor,
            ),
            start = Offset(width * 0.1f, 0f - offset),
            end = Offset(width * 0.9f, 0f - offset),
            strokeWidth = 5f,
        )
        drawScope.drawLine(
            brush = Brush.linearGradient(
                0.1f to shadowColor,
                0.3f to Color(0xFF71B0D7),
                0.6f to shadowColor,
                1f to shadowColor,
            ),
            start = Offset(width * 0.1f, height + offset),
            end = Offset(width * 0.9f, height + offset),
            strokeWidth = 5f,
        )
        // The eight points run clockwise from the top-left flare, across the top, down the right
        // side, across the bottom and out to the bottom-left flare.
        val path = Path().apply {
            moveTo(0f, -50f - offset)
            lineTo(width * 0.1f, 0f - offset)
            lineTo(width * 0.9f, 0f - offset)
            lineTo(width, -50f - offset)
            lineTo(width, height + 50f + offset)
            lineTo(width * 0.9f, height + offset)
            lineTo(width * 0.1f, height + offset)
            lineTo(0f, height + 50f + offset)
        }
        // A fill closes the open path implicitly, from the last point back up to (0, -50 -
        // offset), which forms the left side of the shape.
        drawScope.drawPath(
            path = path,
            color = shadowColor.copy(alpha = 0.5f),
        )
    }
}
