/*
 * A graphicsLayer block that sets the layer's horizontal and vertical scale to the fixed factors
 * given when it is constructed.
 */
package app.promotion

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerScaler(
    private val scaleX: Float,
    private val scaleY: Float
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = scaleX
        graphicsLayer.scaleY = scaleY
    }
}
