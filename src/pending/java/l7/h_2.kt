/*
 * Runs an image result through a list of bitmap transformations. First it turns the result's
 * drawable into a bitmap whose config the transformations accept. Then it feeds that bitmap
 * through each transformer in list order. Finally it wraps the output in a new BitmapDrawable and
 * copies the result's other three fields unchanged.
 */
package l7

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import f7.c_2
import kotlinx.coroutines.ensureActive
import app.imageloader.i_2
import app.imageloader.m_2
import t7.d_2
import kotlin.coroutines.coroutineContext

suspend fun h_2(
  engine: a_2,
  result: a_2.a_3,
  request: m_2,
  transformers: List<d_2>,
  eventListener: c_2,
  requestContext: i_2,
): a_2.a_3 {
  // Bitmaps whose config is not supported by the transformations are redrawn first
  val drawable = result.a
  val bitmap =
    when (drawable) {
      is BitmapDrawable -> {
        // A bitmap with a null config is treated as ARGB_8888 for the check.
        val config = drawable.bitmap.config ?: Bitmap.Config.ARGB_8888
        if (config !in v7.k_2.a) {
          v7.m_2.a(drawable, request.b, request.c, request.d, request.e)
        } else {
          drawable.bitmap
        }
      }
      else -> {
        // A drawable that is not a BitmapDrawable is always redrawn, whatever its content.
        v7.m_2.a(drawable, request.b, request.c, request.d, request.e)
      }
    }

  // Run the transformations in order, checking for cancellation after each one
  var current = bitmap
  for (transformation in transformers) {
    // Each transformer receives the previous one's output along with request.c. An empty list
    // returns the starting bitmap.
    current = transformation.a(current, request.c)
    coroutineContext.ensureActive()
  }
  return a_2.a_3(
    BitmapDrawable(requestContext.a.resources, current),
    result.b,
    result.c,
    result.d,
  )
}
