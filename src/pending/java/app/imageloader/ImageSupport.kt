/*
 * Provides two static helpers: one builds ScreenMetrics from a context's density and font scale,
 * and one wraps PagedData so each item passes through a suspend transform.
 */
package app.imageloader

import android.content.Context

import fontscaling.ScaleConverterLookup
import paging.NoCachedPageEvent
import paging.PagedData
import paging.TransformedPageFlow
import units.LinearScaleConverter
import units.ScreenMetrics

class ImageSupport : Disposable {

    companion object {

        @JvmStatic
        fun createScreenMetrics(context: Context): ScreenMetrics {
            val configuration = context.resources.configuration

            val fontScale = configuration.fontScale
            // The font-scale converter comes from ScaleConverterLookup, with a
            // LinearScaleConverter as fallback when the lookup returns null.
            return ScreenMetrics(
                density = context.resources.displayMetrics.density,
                fontScale = fontScale,
                scaledPixels = @Suppress("RestrictedApi") ScaleConverterLookup.forScale(fontScale) ?: LinearScaleConverter(fontScale)
            )
        }

        @JvmStatic
        fun <T : Any, R : Any> PagedData<T>.withInterceptor(transform: suspend (T) -> R): PagedData<R> {
            // The result reuses the source's receivers and carries NoCachedPageEvent.
            return PagedData(
                TransformedPageFlow(flow, transform),
                uiReceiver,
                hintReceiver,
                NoCachedPageEvent
            )
        }
    }
}
