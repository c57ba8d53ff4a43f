/*
 * Wraps each text it receives in ItemTaxEvent.ItemTextChanged and sends it to the view model's
 * item-event handler.
 */
package app.promotion

import app.invoice.events.ItemTaxEvent
import ui.transaction.TransactionViewModel

class ItemTextHandler(
    private val viewModel: TransactionViewModel
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.onItemEvent(
            ItemTaxEvent.ItemTextChanged(
                text
            )
        )
    }
}
