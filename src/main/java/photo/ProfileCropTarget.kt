/*
 * Coil target that forwards a loaded image's Bitmap to the crop listener. Its start and error
 * callbacks do nothing.
 */
package photo

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target

class ProfileCropTarget(val cropListener: ProfileCropListener): Target {

    override fun onStart(placeholder: Drawable?) {

    }

    override fun onError(error: Drawable?) {

    }

    override fun onSuccess(drawable: Drawable) {
        // Throws ClassCastException if Coil delivers a drawable that is not a BitmapDrawable.
        drawable as BitmapDrawable
        val bitmap: Bitmap = drawable.bitmap
        cropListener.onBitmap(bitmap)
    }
}
