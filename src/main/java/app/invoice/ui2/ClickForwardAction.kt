/*
 * Forwards each invocation, unchanged, to the click callback supplied at construction.
 */
package app.invoice.ui2

class ClickForwardAction(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
