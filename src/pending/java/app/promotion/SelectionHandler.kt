package app.promotion

import ui.transaction.TransactionViewModel
import app.invoice.events.ItemTaxEvent
import functions.ComposeFunction1

/**
 * Forwards the selected HSN label to the view model.
 *
 */
internal class SelectionHandler(private val viewModel: TransactionViewModel) : ComposeFunction1<Any?, Unit> {
    override operator fun invoke(receiver: Any?) {
        val label = receiver as String
        // The label is passed on unchanged, empty strings included. A non-String receiver throws
        // ClassCastException.
        viewModel.onItemEvent(ItemTaxEvent.HsnLabelChanged(label))
    }
}
