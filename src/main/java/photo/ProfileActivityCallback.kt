/*
 * Gets a loaded bitmap through onBitmap, or the failure through onError.
 */
package photo

import android.graphics.Bitmap

/** Told the outcome of loading a photo for the profile screen. */
interface ProfileActivityCallback {
    fun onBitmap(bitmap: Bitmap)
    fun onError(error: ProfileError)
}
