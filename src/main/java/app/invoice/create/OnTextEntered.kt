/*
 * Forwards text typed into a row's HSN field to the view model as HSNValueUpdate, then sets
 * TaxCalculator.isLoading.
 */
package app.invoice.create

import app.invoice.event.InvoiceEvent

class OnTextEntered(private val viewModel: InvoiceCreationViewModel, private val index: Int) : (String) -> Unit {
    override fun invoke(entered: String) {
        viewModel.handleIntent(InvoiceEvent.HSNValueUpdate(entered, index))
        TaxCalculator.isLoading.value = true
    }
}
