package photo

enum class PhotoError {
    PHOTO_FETCH_FAILED
}
