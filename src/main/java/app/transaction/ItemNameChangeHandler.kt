/*
 * Forwards each edited string to the view model as a TransactionEvent.TotalLabelChanged event,
 * with no validation or trimming.
 */
package app.transaction

import app.invoice.events.TransactionEvent
import ui.transaction.TransactionViewModel

class ItemNameChangeHandler(
    private val sharedViewModel: TransactionViewModel
) : (String) -> Unit {
    override fun invoke(s: String) {
        sharedViewModel.onMainScreenEvent(TransactionEvent.TotalLabelChanged(s))
    }
}
