package app.invoice.ui2

/**
 * A (String) -> Unit with no effect, for places that require a text callback.
 */
class NoOpStringCallback2 : (String) -> Unit {

    // Ignores the value it receives.
    override fun invoke(it: String) {
    }
}
