/*
 * A no-argument callback that clears the global tax through the shared view model and then closes
 * the bottom sheet, in that order.
 */
package app.promotion

import app.invoice.events.TransactionEvent
import ui.transaction.TransactionViewModel

class CloseSheetAction(
    private val sharedViewModel: TransactionViewModel,
    private val closeBottomSheet: () -> Unit
) : () -> Unit {
    override fun invoke() {
        sharedViewModel.onMainScreenEvent(TransactionEvent.ClearGlobalTax)
        closeBottomSheet()
    }
}
