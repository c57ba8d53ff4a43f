/*
 * Graphics-layer block that copies two animated states into the layer, the vertical offset into
 * translationY and the opacity into alpha, so they are read in the layer phase rather than during
 * composition.
 */
package app.promotion

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerBlock(
  private val yAxisChangeState: State<Float>,
  private val opacityChangeState: State<Float>,
) : Function1<GraphicsLayerScope, Unit> {
  override fun invoke(graphicsLayer: GraphicsLayerScope) {
    graphicsLayer.translationY = yAxisChangeState.value
    graphicsLayer.alpha = opacityChangeState.value
  }
}
