/*
 * Displays a bitmap and works out its square crop area. setBitmap is the only way to set the
 * bitmap, so the field and the displayed image always match.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Shows the photo to crop; the crop is the centred square of the bitmap. */
class PhotoCropView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var bitmap: Bitmap? = null
        private set

    val imageCoordinates: RectF?
        get() = bitmap?.let {
            // A 400 by 300 bitmap gives a side of 300, left 50 and top 0, so the rect runs from
            // 50,0 to 350,300.
            val side = minOf(it.width, it.height).toFloat()
            val left = (it.width - side) / 2
            val top = (it.height - side) / 2
            RectF(left, top, left + side, top + side)
        }

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        setImageBitmap(bitmap)
    }
}
