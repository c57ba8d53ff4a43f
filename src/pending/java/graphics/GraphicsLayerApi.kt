package graphics

import android.graphics.Matrix
import android.graphics.Outline
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * Internal drawing abstraction for a graphics layer.
 */
interface GraphicsLayerApi {

    /** When false, the layer records its content again before drawing. */
    val hasDisplayList: Boolean
        get() = true

    /**
     * Captures block's drawing for later replay by draw.
     */
    fun record(
        density: Density,
        layoutDirection: LayoutDirection,
        layer: GraphicsLayer,
        block: (DrawScope) -> Unit
    )

    /**
     * LayerRenderer calls this only on hardware-accelerated canvases.
     */
    fun draw(canvas: Canvas)

    fun discardDisplayList()

    /**
     * Below 1 on a software canvas, LayerRenderer draws through saveLayer.
     */
    var alpha: Float

    var scaleX: Float

    var scaleY: Float

    var translationX: Float

    var translationY: Float

    /**
     * Above 0 makes LayerRenderer enable Z on the canvas while drawing.
     */
    var shadowElevation: Float

    var rotationX: Float

    var rotationY: Float

    var rotationZ: Float

    var cameraDistance: Float

    var pivotOffset: Long

    var ambientShadowColor: Long

    var spotShadowColor: Long

    var blendMode: BlendMode

    var compositingStrategy: CompositingStrategy

    /**
     * On software canvases LayerRenderer applies the outline clip itself.
     */
    var clip: Boolean

    /** The matrix applied to the graphics layer */
    val matrix: Matrix

    /**
     * Configures the outline of the graphics layer.
     */
    fun setOutline(outline: Outline?, outlineSize: IntSize)

    fun setPosition(x: Int, y: Int, size: IntSize)

    companion object {
        /**
         * Default draw block; draws a transparent rectangle over the layer.
         */
        val RESET_CALLBACK: (DrawScope) -> Unit = { it.drawRect(Color.Transparent) }

    }
}
