/*
 * Coil target that passes a loaded image's Bitmap to the callback. A drawable other than
 * BitmapDrawable throws ClassCastException, and start and error events are ignored.
 */
package photo

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target

class BitmapResultTarget(val callback: ProfileActivityCallback, removePhoto:Boolean) : Target {

    override fun onSuccess(drawable: Drawable) {
        drawable as BitmapDrawable
        callback.onBitmap(drawable.bitmap)
    }

    override fun onStart(placeholder: Drawable?) {}

    override fun onError(error: Drawable?) {}

}
