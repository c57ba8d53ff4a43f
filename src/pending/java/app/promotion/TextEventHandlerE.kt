/*
 * Text-change callback: the String receiver becomes a CountryChanged event sent to onClientEvent,
 * whereas TextEventHandlerF sends the same event to onCompanyEvent.
 */
package app.promotion

import app.invoice.events.CompanyProfileEvent
import ui.transaction.TransactionViewModel
import functions.ComposeFunction1

/** Wrapper for CountryChanged text event. */
class TextEventHandlerE(
    private val viewModel: TransactionViewModel
) : ComposeFunction1<Any?, Unit> {

    override fun invoke(receiver: Any?) {
        val text = receiver as String
        val event = CompanyProfileEvent.CountryChanged(text)
        viewModel.onClientEvent(event)
    }
}
