/*
 * Text-change callback: the String receiver becomes a StreetNameChanged event sent to
 * onClientEvent, whereas TextEventHandlerA sends the same event to onCompanyEvent.
 */
package app.promotion

import app.invoice.events.CompanyProfileEvent
import ui.transaction.TransactionViewModel
import functions.ComposeFunction1

/** Wrapper for StreetNameChanged text event. */
class TextEventHandlerB(
    private val viewModel: TransactionViewModel
) : ComposeFunction1<Any?, Unit> {

    override fun invoke(receiver: Any?) {
        val text = receiver as String
        val event = CompanyProfileEvent.StreetNameChanged(text)
        viewModel.onClientEvent(event)
    }
}
