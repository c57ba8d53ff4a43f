package app.promotion

import androidx.compose.ui.graphics.GraphicsLayerScope
import functions.ComposeFunction1

/**
 * Scales the layer according to [expanded], moves it up and makes it
 * partly transparent.
 *
 */
internal class ToggleScaleLayer(private val expanded: Boolean) : ComposeFunction1<Any?, Unit> {
    override operator fun invoke(receiver: Any?) {
        val scope = receiver as GraphicsLayerScope
        // Expanded is 1.4 x 2.5 and collapsed is 1.2 x 2.3. Offset and alpha are the same in both
        // states.
        scope.scaleX = if (this.expanded) 1.4f else 1.2f
        scope.scaleY = if (this.expanded) 2.5f else 2.3f
        scope.translationY = -150.0f
        scope.alpha = 0.7f
    }
}
