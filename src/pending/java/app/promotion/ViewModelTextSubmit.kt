/*
 * Turns each text it receives into an ItemTaxEvent.ItemNameChanged flagged with isFromInvoice =
 * true and passes it to the view model's item-event handler.
 */
package app.promotion

import app.invoice.events.ItemTaxEvent
import ui.transaction.TransactionViewModel

class CreateTextHandler(
    private val viewModel: TransactionViewModel
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.onItemEvent(
            ItemTaxEvent.ItemNameChanged(
                text,
                isFromInvoice = true
            )
        )
    }
}
