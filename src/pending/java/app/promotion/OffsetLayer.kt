package app.promotion

import androidx.compose.ui.graphics.GraphicsLayerScope
import functions.ComposeFunction1

/**
 * Moves the layer vertically by the given offset, shifted up by 24.
 */
internal class OffsetLayer(private val offset: Float) : ComposeFunction1<Any?, Unit> {
    override operator fun invoke(receiver: Any?) {
        val scope = receiver as GraphicsLayerScope
        // Example: offset 10 gives translationY -14 px, and offset 0 gives -24 px.
        scope.translationY = offset + -24.0f
    }
}
