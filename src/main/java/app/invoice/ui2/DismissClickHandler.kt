package app.invoice.ui2

/**
 * Click handler that dismisses by passing no item to the callback
 */
internal class DismissClickHandler<T>(
    private val onDismissOrItemClick: (T?) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // Null stands for "no item chosen", so callbacks must handle it.
        onDismissOrItemClick(null)
    }
}
