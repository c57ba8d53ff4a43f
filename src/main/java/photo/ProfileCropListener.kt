package photo

/** Receives the photo loaded for cropping, or the error its fetch ended with. */
interface ProfileCropListener {
    fun onBitmap(bitmap: android.graphics.Bitmap)

    fun onError(error: ProfileError)
}
