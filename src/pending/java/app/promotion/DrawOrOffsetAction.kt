/*
 * One class serves two lambdas, chosen by kind. Kind 0 draws the node's own content and then the
 * stored ImageBitmap over it. Any other kind turns a Dp state into a horizontal pixel offset.
 */
package app.promotion

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import functions.ComposeFunction1

internal class DrawOrOffsetAction(kind: Int, target: Any?) : ComposeFunction1<Any?, Any?> {

    private val kind = kind
    private val target  = target

    override operator fun invoke(receiver: Any?): Any? {
        when (this.kind) {
            0 -> {
                val image = target as ImageBitmap
                val scope = receiver as ContentDrawScope
                scope.drawContent()
                scope.drawImage(image)
                return Unit
            }

            else -> {
                val size = target as State<Dp>
                val density = receiver as Density
                // roundToPx uses the receiver's density, so 10.dp at density 2.0 gives
                // IntOffset(20, 0); the y value is always 0.
                val roundToPx = with(density) { size.value.roundToPx() }
                return IntOffset(roundToPx, 0)
            }
        }
    }

}
