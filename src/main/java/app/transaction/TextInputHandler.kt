/*
 * Forwards each text change to the view model as a SubTotalLabelChanged event carrying the new
 * text.
 */
package app.transaction

import app.invoice.events.TransactionEvent
import ui.transaction.TransactionViewModel

class TextInputHandler(val sharedViewModel: TransactionViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        sharedViewModel.onEvent(TransactionEvent.SubTotalLabelChanged(it))
    }
}
