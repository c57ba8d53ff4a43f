/*
 * Forwards submitted text to the view model as a tax exemption change intent.
 */
package app.invoice.create

import app.invoice.event.TaxChange

class ItemNameSubmitAction(
    private val viewModel: InvoiceViewModel
) : (String) -> Unit {

    override fun invoke(input: String) {
        viewModel.handleTaxIntent(TaxChange.TaxExemptionChanged(input))
    }
}
