/*
 * Listens to the view model's event flow and runs the share-and-close action each time a Refresh
 * signal arrives.
 */
package app.promotion

import kotlinx.coroutines.flow.FlowCollector
import ui.transaction.TransactionViewModel

class CustomerDetailsCollector(
    private val viewModel: TransactionViewModel,
    private val closeAction: ShareAndCloseAction,
) {
    /**
     * Suspends the calling coroutine until the event flow completes or the coroutine is cancelled.
     */
    suspend fun collect() {
        viewModel.eventFlow.collect(
            collector = MigrationStateCollector(
                closeAction = closeAction,
            ),
        )
    }

    class MigrationStateCollector(
        private val closeAction: ShareAndCloseAction,
    ) : FlowCollector<TransactionViewModel.Signal> {
        override suspend fun emit(value: TransactionViewModel.Signal) {
            // Because this when is used as an expression it must be exhaustive, so the Refresh
            // branch covers every Signal subtype.
            return when (value) {
                is TransactionViewModel.Signal.Refresh -> {
                    closeAction()
                }
            }
        }
    }
}
