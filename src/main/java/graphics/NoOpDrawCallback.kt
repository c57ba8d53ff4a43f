/*
 * A draw block that draws nothing, shared as a single instance.
 */
package graphics

import androidx.compose.ui.graphics.drawscope.DrawScope

object NoOpDrawCallback : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {

    }
}
