/*
 * Adapts PhotoLoader.Callback results to an ImageView: a fetched bitmap is shown as it is, and any
 * failure shows the profile_avatar drawable instead.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zoho.invoicegenerator.R
import photo.PhotoError
import photo.PhotoLoader

internal class PhotoCallback(private val imageView: ImageView, private val context: Context) : PhotoLoader.Callback {

    override fun onPhotoFetched(bitmap: Bitmap) {
        imageView.setImageBitmap(bitmap)
    }

    override fun onPhotoFetchFailed(error: PhotoError?) {
        // ContextCompat.getDrawable can return null, and passing null to setImageDrawable clears
        // the view.
        val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.profile_avatar)
        imageView.setImageDrawable(drawable)
    }
}
