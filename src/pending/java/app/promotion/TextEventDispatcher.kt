/*
 * Forwards each new text value to the view model's client event handler as a GstInNumberChanged
 * company profile event.
 */
package app.promotion

import app.invoice.events.CompanyProfileEvent
import ui.transaction.TransactionViewModel

class TextEventDispatcher(
    private val viewModel: TransactionViewModel,
) : Function1<String, Unit> {
    override fun invoke(gstNumber: String) {
        viewModel.onClientEvent(CompanyProfileEvent.GstInNumberChanged(gstNumber))
    }
}
