package app.invoice.search

/**
 * Adapts the refresh callback to a plain no-argument action and adds no behaviour.
 */
internal class OnRefreshClickAction(
    private val onRefreshClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onRefreshClick.invoke()
    }
}
