/*
 * Bridges a drawable's callback requests to its DrawablePainter: each invalidation bumps the
 * painter's observed tick so it redraws, and scheduling goes through one shared main-thread
 * handler.
 */
package app.drawable

import android.graphics.drawable.Drawable

class DrawableCallback(private val owner: DrawablePainter) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        owner.invalidateTick.value = owner.invalidateTick.value + 1
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        MainHandlerHolder.handler.value.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        MainHandlerHolder.handler.value.removeCallbacks(what)
    }
}
