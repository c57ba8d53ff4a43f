package ui.image

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import image.target.ImageTarget

/**
 * A [ImageTarget] that plays animations for [Animatable] drawables.
 */
internal class AnimatedImageTarget(
    val imageView: ImageView,
) : ImageTarget, DefaultLifecycleObserver, ViewTarget {

    /**
     * Stays false until onStart, so a drawable set before the owner starts is shown but not
     * animated until then.
     */
    private var running = false

    override fun onLoadStarted(placeholder: Drawable?) {
        setDrawable(placeholder)
    }

    override fun onLoadError(error: Drawable?) {
        setDrawable(error)
    }

    override fun onLoadSuccess(result: Drawable) {
        setDrawable(result)
    }

    override val view: View
        get() = imageView

    override fun onStart(owner: LifecycleOwner) {
        running = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        running = false
        updateAnimation()
    }

    /**
     * Targets are equal when they wrap the same view, whatever their running state.
     */
    override fun equals(other: Any?) = this === other ||
        other is AnimatedImageTarget &&
        imageView == other.imageView

    override fun hashCode() = imageView.hashCode()

    /**
     * Update the animation state for the new [Drawable].
     */
    private fun setDrawable(drawable: Drawable?) {
        // Stop the animation from the previous drawable.
        (imageView.drawable as? Animatable)?.stop()

        // Set the new drawable and start the animation if we're started.
        imageView.setImageDrawable(drawable)
        // Without this, an animatable drawable that arrives while started would not play.
        updateAnimation()
    }

    /**
     * Start or stop the animation if the [imageView]'s drawable is an [Animatable] based on the
     * current [running] state.
     */
    private fun updateAnimation() {
        // A null or non-animatable drawable needs no start or stop.
        val animatable = imageView.drawable as? Animatable ?: return
        if (running) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }
}
