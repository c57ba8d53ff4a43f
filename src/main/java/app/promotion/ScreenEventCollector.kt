/*
 * Collects view model signals for the details screen: Refresh runs onDismiss, and any other value
 * throws NoWhenBranchMatchedException.
 */
package app.promotion

import kotlinx.coroutines.flow.FlowCollector
import ui.transaction.TransactionViewModel

class ScreenEventCollector<T>(
    private val onDismiss: () -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value !is TransactionViewModel.Signal.Refresh) {
            throw NoWhenBranchMatchedException()
        }
        onDismiss()
    }
}
