/*
 * Handles a quantity edit for the item row at index: logs an analytics event, sends
 * ItemQuantityChanged with the raw text to the view model, then sets the shared
 * TaxCalculator.isLoading flag.
 */
package app.invoice.create

import app.settings.ui.AppticsHelper.logAnalyticsEvent
import app.invoice.event.InvoiceEvent

class OnQuantityChanged(private val viewModel: InvoiceCreationViewModel, private val index: Int) : (String) -> Unit {
    override fun invoke(quantity: String) {
        logAnalyticsEvent("quantity_changed", "invoice_creation_i_lite", null)
        viewModel.handleIntent(InvoiceEvent.ItemQuantityChanged(quantity, index))
        TaxCalculator.isLoading.value = true
    }
}
