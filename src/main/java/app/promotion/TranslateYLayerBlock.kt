/*
 * Graphics-layer block that applies a fixed horizontal offset and a vertical offset equal to the
 * animated state plus a constant; a state of 10f with yOffset -4f gives translationY 6f.
 */
package app.promotion

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class TranslateYLayerBlock(
  private val translationX: Float,
  private val yOffset: Float,
  private val yTranslatePosition: State<Float>,
) : Function1<GraphicsLayerScope, Unit> {
  override fun invoke(graphicsLayer: GraphicsLayerScope) {
    graphicsLayer.translationX = translationX
    graphicsLayer.translationY = yTranslatePosition.value + yOffset
  }
}
