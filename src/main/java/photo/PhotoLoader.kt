/*
 * Builds image requests for a profile photo and runs them on one shared image loader that fetches
 * through the accounts SDK's HTTP client. A caller builds a request with createRequest, may add to
 * the builder, and then passes it to enqueue. The outcome comes back through Callback as a bitmap
 * or a PhotoError.
 */
package photo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.Coil
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.Transformation
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import okhttp3.Headers.Companion.toHeaders

/** Loads a user's profile photo from the accounts server with the user's token. */
object PhotoLoader {
    interface Callback {
        fun onPhotoFetched(bitmap: Bitmap)
        fun onPhotoFetchFailed(error: PhotoError?)
    }

    /**
     * A request for the photo at urlData.name, cached under key. After the photo changed
     * (hasUpdatedTime) the caches are not read.
     */
    fun createRequest(
        context: Context, urlData: UserZuid, headers: Map<String, String>, callback: Callback,
        key: String, transformation: Transformation?, hasUpdatedTime: Boolean,
    ): ImageRequest.Builder {
        // With hardware bitmaps off, the result is a software bitmap that can be handed on and
        // drawn or changed freely. One key names both the memory and the disk cache entry.
        val builder = ImageRequest.Builder(context)
            .data(urlData.name)
            .headers(headers.toHeaders())
            .memoryCacheKey(key)
            .diskCacheKey(key)
            .allowHardware(false)
            .target(
                onSuccess = { drawable -> callback.onPhotoFetched((drawable as BitmapDrawable).bitmap) },
                onError = { callback.onPhotoFetchFailed(PhotoError.PHOTO_FETCH_FAILED) },
            )
        // WRITE_ONLY skips reading both caches but still stores the fresh photo under key, so
        // later requests without hasUpdatedTime get the new photo.
        if (hasUpdatedTime) {
            builder.memoryCachePolicy(CachePolicy.WRITE_ONLY).diskCachePolicy(CachePolicy.WRITE_ONLY)
        }
        if (transformation != null) builder.transformations(transformation)
        return builder
    }

    /** Runs the request on the image loader that talks to the accounts server through the SDK's client. */
    fun enqueue(context: Context, builder: ImageRequest.Builder) {
        imageLoader(context).enqueue(builder.build())
    }

    /**
     * Built on first use and kept for the life of the process. It is also made Coil's default
     * loader.
     */
    private var loader: ImageLoader? = null

    /**
     * Synchronized so that two first calls at the same time do not build two loaders.
     */
    @Synchronized
    private fun imageLoader(context: Context): ImageLoader = loader ?: ImageLoader.Builder(context)
        .okHttpClient(NetworkingUtil.getInstance(context).okHttpClient).build()
        .also { loader = it; Coil.setImageLoader(it) }
}
