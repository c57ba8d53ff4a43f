/*
 * String callback that ignores its argument, for inputs that need no handling.
 */
package app.transaction

class EmptyStringCallback : (String) -> Unit {
    override fun invoke(s: String) {
        // no-op
    }
}
