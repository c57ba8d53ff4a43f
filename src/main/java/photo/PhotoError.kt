package photo

/** The photo loader's name for the profile photo's error: one enum serves both. */
typealias PhotoError = ProfileError
