/*
 * A graphics-layer block that copies one float state into the layer's vertical translation and
 * another into its alpha. It reads both states on each call, so every run applies their current
 * values.
 */
package app.promotion

import androidx.compose.runtime.State
import k1.GraphicsLayerScope

class OpacityLayerUpdate(
    private val yAxisChangeState: State<Float>,
    private val opacityChangeState: State<Float>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.translationY = yAxisChangeState.value
        graphicsLayer.alpha = opacityChangeState.value
    }
}
