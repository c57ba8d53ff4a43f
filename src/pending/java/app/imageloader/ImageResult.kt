/*
 * Holds a successful image load result: the drawable, its request, the data source, the cache keys
 * and the sampling flags, with value equality over all seven fields.
 */
package app.imageloader

import android.graphics.drawable.Drawable

import coil.memory.MemoryCache

import imagesource.DataSource

/** The result of a request that produced a drawable. */
class SuccessImageResult(
    val drawable: Drawable,
    override val request: ImageRequest,
    val dataSource: DataSource,
    val memoryCacheKey: MemoryCache.Key?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean,
) : ImageResult() {

    /**
     * Equal only when every field matches; drawables compare by their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessImageResult &&
            drawable == other.drawable &&
            request == other.request &&
            dataSource == other.dataSource &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholderCached == other.isPlaceholderCached
    }

    /**
     * Combines the field hashes with multiplier 31 in the same order as equals; null cache keys
     * count as 0, so equal results hash alike.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }
}
