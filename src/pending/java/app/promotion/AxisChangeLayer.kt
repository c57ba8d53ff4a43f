/*
 * Acts as a graphics-layer block: each call copies the current values of two float states into the
 * layer's X and Y translation.
 */
package app.promotion

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import functions.ComposeFunction1

/**
 * Applies the animated X and Y translation to the layer.
 *
 */
internal class AxisChangeLayer(private val xAxisChange: State<Float>, private val yAxisChange: State<Float>) :
    ComposeFunction1<Any?, Unit> {
    override operator fun invoke(receiver: Any?) {
        // The receiver must be a GraphicsLayerScope, or the cast throws.
        val scope = receiver as GraphicsLayerScope
        scope.translationX = xAxisChange.value
        scope.translationY = yAxisChange.value
    }
}
