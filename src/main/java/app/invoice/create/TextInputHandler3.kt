/*
 * Forwards each typed value to the view model as a TransactionNumberChanged event.
 */
package app.invoice.create

import app.invoice.event.InvoiceEvent

class TextInputHandler3(
    private val viewModel: InvoiceViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.handleIntent(InvoiceEvent.TransactionNumberChanged(value))
    }
}
