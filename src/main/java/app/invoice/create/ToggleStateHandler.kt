/*
 * Turns a selected toggle index into a taxable-type intent: index 0 means true, any other index
 * false, and the label is ignored.
 */
package app.invoice.create

import app.invoice.event.TaxChange

class ToggleStateHandler(
    val viewModel: InvoiceCreationViewModel
) : (Int, String) -> Unit {

    override fun invoke(p1: Int, p2: String) {
        val intValue = p1
        viewModel.handleTaxIntent(
            TaxChange.TaxableTypeChanged(0 == intValue)
        )
    }
}
