package app.ui.invoice

/**
 * Fits any place that needs a (String) -> Unit when the value should be dropped.
 */
class IgnoreStringCallback : (String) -> Unit {
    // Accepts the value and does nothing with it.
    override fun invoke(it: String) {

    }
}
