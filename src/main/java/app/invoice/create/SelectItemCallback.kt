/*
 * Takes the tax ID of the line item at the given index and sends it as a tax change; the string
 * argument is ignored, and a null item list sends a null ID.
 */
package app.invoice.create

import app.invoice.event.TaxChange

class SelectItemCallback(
    private val viewModel: InvoiceViewModel
) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, unused: String) {
        val selectedTaxId = viewModel.lineItems?.get(index)?.taxID
        viewModel.handleTaxIntent(TaxChange.TaxChanged(selectedTaxId))
    }
}
