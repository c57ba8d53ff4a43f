package photo

/** Why a profile photo could not be had; [setTrace] keeps the failure that caused it. */
enum class ProfileError {
    PHOTO_FETCH_FAILED;

    var trace: Throwable? = null
        private set

    fun setTrace(trace: Throwable?): ProfileError {
        this.trace = trace
        return this
    }
}
