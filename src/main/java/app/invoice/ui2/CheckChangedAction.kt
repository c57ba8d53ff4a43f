/*
 * Forwards each invocation, unchanged, to the check-change callback it was built with.
 */
package app.invoice.ui2

class CheckChangedAction(private val onCheckChanged: () -> Unit) : () -> Unit {
    override fun invoke() {
        onCheckChanged.invoke()
    }
}
