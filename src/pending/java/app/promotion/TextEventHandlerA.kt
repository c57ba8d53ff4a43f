/*
 * Text-change callback: it casts the receiver to String and sends a StreetNameChanged event to
 * onCompanyEvent; a non-String receiver throws ClassCastException.
 */
package app.promotion

import app.invoice.events.CompanyProfileEvent
import ui.transaction.TransactionViewModel
import functions.ComposeFunction1

class TextEventHandlerA(
    private val viewModel: TransactionViewModel
) : ComposeFunction1<Any?, Unit> {

    override fun invoke(receiver: Any?) {
        val text = receiver as String
        val event = CompanyProfileEvent.StreetNameChanged(text)
        viewModel.onCompanyEvent(event)
    }
}
