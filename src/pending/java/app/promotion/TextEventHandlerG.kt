package app.promotion

import app.invoice.events.CompanyProfileEvent
import ui.transaction.TransactionViewModel
import functions.ComposeFunction1

/** Wrapper for CompanyNameChanged text event. */
class TextEventHandlerG(
    private val viewModel: TransactionViewModel,

) : ComposeFunction1<Any?, Unit> {

    override fun invoke(receiver: Any?) {
        val text = receiver as String
        val event = CompanyProfileEvent.CompanyNameChanged(text)
        // Sent through onCompanyEvent, as the business form sends it. A non-String receiver throws
        // ClassCastException before any event is built.
        viewModel.onCompanyEvent(event)
    }
}
