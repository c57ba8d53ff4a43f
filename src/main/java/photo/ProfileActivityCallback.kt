package photo

/** Receives the profile photo that a fetch produced, or the error it ended with. */
interface ProfileActivityCallback {
    fun onBitmap(bitmap: android.graphics.Bitmap)

    fun onError(error: ProfileError)
}
