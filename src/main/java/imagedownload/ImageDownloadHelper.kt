/*
 * Loads a URL through Coil's shared image loader into a callback rather than a view.
 */
package imagedownload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.Coil
import coil.request.ImageRequest

/** Downloads an image as a bitmap. */
class ImageDownloadHelper {
    interface Callback {
        fun onSuccess(bitmap: Bitmap)
        fun onFailure(error: DownloadError)
    }

    /**
     * Returns at once; Coil runs the request and calls one of the callback methods later.
     */
    fun downloadImage(context: Context, url: String, callback: Callback) {
        // Hardware bitmaps are turned off so the result is a readable software bitmap inside a
        // BitmapDrawable, which the cast relies on.
        val request = ImageRequest.Builder(context).data(url).allowHardware(false)
            .target(
                onSuccess = { drawable -> callback.onSuccess((drawable as BitmapDrawable).bitmap) },
                onError = { callback.onFailure(DownloadError.DOWNLOAD_FAILED) },
            ).build()
        Coil.imageLoader(context).enqueue(request)
    }
}
