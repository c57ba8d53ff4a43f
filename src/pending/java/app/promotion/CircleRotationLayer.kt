package app.promotion

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import functions.ComposeFunction1

/**
 * Applies the current circle rotation angle to the Z-axis transform.
 *
 */
internal class CircleRotationLayer(private val circleRotation: State<Float>) : ComposeFunction1<Any?, Unit> {
    override operator fun invoke(receiver: Any?) {
        val scope = receiver as GraphicsLayerScope
        // The State is read inside the layer block, so a new angle updates the layer. The value is
        // in degrees.
        scope.rotationZ = circleRotation.value
    }
}
