/*
 * Wraps an Android Drawable as a Compose Painter that redraws whenever the drawable invalidates
 * itself. Compose's alpha, color filter and layout direction are pushed straight onto the
 * drawable, and each draw resizes it to the current draw size. As a RememberObserver, remembering
 * it attaches the DrawableCallback, makes the drawable visible and starts any animation, while
 * forgetting or abandoning it undoes those steps in reverse order.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View.LAYOUT_DIRECTION_LTR
import android.view.View.LAYOUT_DIRECTION_RTL
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] that draws an [Drawable] and support remember
 */
class DrawablePainter(internal val drawable: Drawable) : Painter(), RememberObserver {

    /**
     * Lazy so the callback is only built on the first onRemembered, the one place it is read.
     */
    private val callback = lazy { DrawableCallback(owner = this) }
    /**
     * DrawableCallback increments this, and onDraw reads it, so each increment makes Compose run
     * onDraw again.
     */
    internal val invalidateTick = mutableStateOf(0)

    init {
        // A negative intrinsic dimension means the drawable has no fixed size, so bounds are left
        // until the first draw sets them.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to 0..255 with clamping, e.g. 0.5 gives 127.5, rounded to 128.
        val alpha = (alpha * 255.0f).roundToInt().coerceIn(0, 255)
        drawable.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        val layoutDirection = when (layoutDirection) {
            LayoutDirection.Ltr -> (LAYOUT_DIRECTION_LTR)
            LayoutDirection.Rtl -> (LAYOUT_DIRECTION_RTL)
        }
        drawable.setLayoutDirection(layoutDirection)
        return true
    }

    override val intrinsicSize: Size get() =
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            invalidateTick.value
            // Bounds follow the draw size on every draw, so the drawable fills whatever size the
            // painter is drawn at.
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
            // Restoring in finally keeps canvas changes made by the drawable from leaking out,
            // even if draw throws.
            try {
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    /**
     * Forgetting is treated exactly like abandoning.
     */
    override fun onForgotten() {
        onAbandoned()
    }

    override fun onAbandoned() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Cleared last, after the drawable is stopped and hidden, so later invalidations no longer
        // reach this painter.
        drawable.callback = null
    }

    override fun onRemembered() {
        drawable.callback = callback.value
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }
}
