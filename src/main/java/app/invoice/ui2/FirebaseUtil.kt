/*
 * Returns each key unchanged, with no lookup, fetch or cache behind it.
 */
package app.invoice.ui2

/**
 * Texts that a remote configuration could replace by key. This app ships no remote
 * configuration, so each key stands for its own text.
 */
object FirebaseUtil {
    fun getFirebaseString(key: String): String = key
}
