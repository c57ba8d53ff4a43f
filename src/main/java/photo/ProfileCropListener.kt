/*
 * Gets the bitmap to crop through onBitmap, or the failure through onError.
 */
package photo

import android.graphics.Bitmap

/** Told the outcome of loading a photo to crop. */
interface ProfileCropListener {
    fun onBitmap(bitmap: Bitmap)
    fun onError(error: ProfileError)
}
