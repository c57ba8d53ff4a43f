/*
 * Adds a drawBehind layer to the modifier chain, so a CircleBackgroundDraw circle is painted
 * beneath the element's own content.
 */
package app.invoice.ui2

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color

fun Modifier.circleBg(color: Color, radius: Float) =
    this.then(
        Modifier.drawBehind(
            CircleBackgroundDraw(
                radius,
                color = color,
            )
        )
    )
