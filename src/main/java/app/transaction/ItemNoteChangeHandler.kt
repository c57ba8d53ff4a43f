/*
 * Forwards each edited string to the view model as a TransactionEvent.TransactionNumberUpdated
 * event, unchanged and without validation.
 */
package app.transaction

import app.invoice.events.TransactionEvent
import ui.transaction.TransactionViewModel

class ItemNoteChangeHandler(
    private val sharedViewModel: TransactionViewModel
) : (String) -> Unit {
    override fun invoke(s: String) {
        sharedViewModel.onMainScreenEvent(TransactionEvent.TransactionNumberUpdated(s))
    }
}
