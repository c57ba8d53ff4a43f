/*
 * Draws a GraphicsLayer into the caller's draw scope on either a hardware or a software canvas. On
 * a hardware canvas, the impl draws its recorded content. On a software canvas, the position,
 * alpha, blend mode, matrix and clip are applied to the canvas by hand, and the content is redrawn
 * through a reused CanvasDrawScope. When a parent layer is drawing, the layer also registers
 * itself as one of that parent's tracked children.
 */
package graphics

import androidx.collection.mutableScatterSetOf
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.toSize

/**
 * Draws a graphics layer into a draw scope.
 */
object LayerRenderer {

    fun drawLayer(
        drawScope: DrawScope,
        layer: GraphicsLayer
    ) {
        val canvas = drawScope.drawContext.canvas
        val parentLayer = drawScope.drawContext.graphicsLayer
        val impl = layer.impl
        // A released layer draws nothing at all.
        if (!layer.isReleased) {
            layer.configureOutline()
            // Record the content again if the display list is gone.
            if (!impl.hasDisplayList) {
                try {
                    // Recording errors are swallowed, so drawing goes on with whatever the impl
                    // already holds.
                    layer.impl.record(layer.density, layer.layoutDirection, layer, layer.clipDrawBlock)
                } catch (_: Throwable) {
                }
            }
            // Z support is switched on only for a positive shadow elevation, and it is switched
            // off again near the end.
            val useZ = impl.shadowElevation > 0f
            if (useZ) {
                canvas.enableZ()
            }
            val androidCanvas = canvas.nativeCanvas
            val hardwareAccelerated = androidCanvas.isHardwareAccelerated
            // For a software canvas, the bounds are topLeft plus size. For example, topLeft (10,
            // 20) with size 100x50 gives left 10, top 20, right 110 and bottom 70.
            if (!hardwareAccelerated) {
                val topLeft = layer.topLeft
                val left = topLeft.x.toFloat()
                val top = topLeft.y.toFloat()
                val size = layer.size
                val right = size.width + left
                val bottom = size.height + top
                val alpha = impl.alpha
                val blendMode = impl.blendMode
                // A plain save is enough when alpha is 1, the blend mode is SrcOver and the
                // strategy is not Offscreen. Any other case uses saveLayer, so that alpha and
                // blending apply to the layer as a whole.
                if (!(alpha < 1f) && blendMode == BlendMode.SrcOver && impl.compositingStrategy != CompositingStrategy.Offscreen) {
                    androidCanvas.save()
                } else {
                    // The paint is cached on the layer and reused on later draws; its color filter
                    // is cleared each time.
                    var paint = layer.softwareLayerPaint
                    if (paint == null) {
                        paint = Paint()
                        layer.softwareLayerPaint = paint
                    }
                    paint.alpha = alpha
                    paint.blendMode = blendMode
                    paint.colorFilter = null
                    androidCanvas.saveLayer(left, top, right, bottom, paint.asFrameworkPaint())
                }
                androidCanvas.translate(left, top)
                androidCanvas.concat(impl.matrix)
            }
            // The clip is applied by hand only on software canvases, and the outline type picks a
            // rect, rounded-rect or path clip.
            val clipLayer = !hardwareAccelerated && layer.clip
            if (clipLayer) {
                canvas.save()
                when (val outline = layer.outline) {
                    is Outline.Rectangle -> canvas.clipRect(outline.rect)
                    is Outline.Rounded -> {
                        // The rounded-rect path is cached on the layer and rewound on later draws
                        // rather than allocated again.
                        var path = layer.roundRectClipPath
                        if (path != null) {
                            path.rewind()
                        } else {
                            path = Path()
                            layer.roundRectClipPath = path
                        }
                        path.addRoundRect(outline.roundRect)
                        canvas.clipPath(path)
                    }
                    is Outline.Generic -> canvas.clipPath(outline.path)
                }
            }
            // The tracker holds a lone child in dependency and switches to a set once a second
            // child arrives; require throws if the parent is not currently tracking.
            if (parentLayer != null) {
                val tracker = parentLayer.childDependenciesTracker
                require(tracker.trackingInProgress) { "Only add dependencies during a tracking" }
                val dependenciesSet = tracker.dependenciesSet
                if (dependenciesSet != null) {
                    dependenciesSet.add(layer)
                } else if (tracker.dependency != null) {
                    val newSet = mutableScatterSetOf<GraphicsLayer>()
                    val dependency = tracker.dependency
                    newSet.add(dependency!!)
                    newSet.add(layer)
                    tracker.dependenciesSet = newSet
                    tracker.dependency = null
                } else {
                    tracker.dependency = layer
                }
                // A child found in the old set, or equal to oldDependency, was already known and
                // is removed from the old records. Only a child missing from both counts as new
                // and raises parentLayerUsages.
                val oldDependenciesSet = tracker.oldDependenciesSet
                val isNewDependency = if (oldDependenciesSet != null) {
                    !oldDependenciesSet.remove(layer)
                } else if (tracker.oldDependency !== layer) {
                    true
                } else {
                    tracker.oldDependency = null
                    false
                }
                if (isNewDependency) {
                    layer.parentLayerUsages++
                }
            }
            // The reused draw scope is pointed at this canvas, the layer's density, direction and
            // size, and the layer itself. Every previous value is put back in finally, so an
            // exception cannot leave the scope pointing here.
            if (!canvas.nativeCanvas.isHardwareAccelerated) {
                var softwareDrawScope = layer.softwareDrawScope
                if (softwareDrawScope == null) {
                    softwareDrawScope = CanvasDrawScope()
                    layer.softwareDrawScope = softwareDrawScope
                }
                val drawContext = softwareDrawScope.drawContext
                val density = layer.density
                val layoutDirection = layer.layoutDirection
                val drawSize = layer.size.toSize()
                val previousDensity = drawContext.density
                val previousLayoutDirection = drawContext.layoutDirection
                val previousCanvas = drawContext.canvas
                val previousSize = drawContext.size
                val previousLayer = drawContext.graphicsLayer
                drawContext.density = density
                drawContext.layoutDirection = layoutDirection
                drawContext.canvas = canvas
                drawContext.size = drawSize
                drawContext.graphicsLayer = layer
                canvas.save()
                try {
                    layer.drawWithChildTracking(softwareDrawScope)
                } finally {
                    canvas.restore()
                    drawContext.density = previousDensity
                    drawContext.layoutDirection = previousLayoutDirection
                    drawContext.canvas = previousCanvas
                    drawContext.size = previousSize
                    drawContext.graphicsLayer = previousLayer
                }
            } else {
                impl.draw(canvas)
            }
            // The clip save, the Z mode and the software save or saveLayer are each undone here,
            // and only when they were set up above.
            if (clipLayer) {
                canvas.restore()
            }
            if (useZ) {
                canvas.disableZ()
            }
            if (!hardwareAccelerated) {
                androidCanvas.restore()
            }
        }
    }
}
