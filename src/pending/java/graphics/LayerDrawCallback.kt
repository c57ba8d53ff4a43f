/*
 * Draws a layer's content with child tracking. The content is clipped to the outline path only
 * when usePathForClip and clip are both set and a path exists; otherwise it is drawn unclipped.
 */
package graphics

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath

class LayerDrawCallback(
    private val layer: GraphicsLayer
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val path = layer.outlinePath
        if (layer.usePathForClip && layer.clip && path != null) {
            drawScope.clipPath(path) {
                layer.drawWithChildTracking(this)
            }
        } else {
            layer.drawWithChildTracking(drawScope)
        }
    }
}
