/*
 * Suspends while collecting the view model's eventFlow, calling onUpdated each time a
 * LineItemEvent.CloseSheet arrives; any other event is ignored.
 */
package app.promotion

import ui.transaction.TransactionViewModel

suspend fun AddLineItemContentEffect(
    viewModel: TransactionViewModel,
    onUpdated: LineItemContentBlock,
) {
    viewModel.eventFlow.collect { event ->
        when (event) {
            is TransactionViewModel.LineItemEvent.CloseSheet -> onUpdated.invoke()
        }
    }
}
