/*
 * setTrace stores the cause and returns the same constant, so the error can be passed straight on.
 */
package photo

/** Why a profile photo could not be had; trace holds the cause of the last failure. */
enum class ProfileError {
    PHOTO_FETCH_FAILED;

    var trace: Throwable? = null

    fun setTrace(throwable: Throwable?): ProfileError {
        trace = throwable
        return this
    }
}
