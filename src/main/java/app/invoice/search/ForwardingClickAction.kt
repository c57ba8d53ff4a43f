/*
 * Wraps a click callback and calls it unchanged on each invocation.
 */
package app.invoice.search

internal class ForwardingClickAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
