/*
 * Forwards each text it receives to the view model as an ItemTaxEvent.HsnChanged item event.
 */
package app.promotion

import app.invoice.events.ItemTaxEvent
import ui.transaction.TransactionViewModel

class SearchTextHandler(
    private val viewModel: TransactionViewModel
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.onItemEvent(ItemTaxEvent.HsnChanged(text))
    }
}
