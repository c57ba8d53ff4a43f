/*
 * Forwards each text value to the view model as a TaxExemptionChanged tax event.
 */
package app.invoice.create

import app.invoice.event.TaxChange

class ItemNameChangeHandler(
    private val viewModel: InvoiceViewModel,
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.handleTaxIntent(TaxChange.TaxExemptionChanged(text))
    }
}
