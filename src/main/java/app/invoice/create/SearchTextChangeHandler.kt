/*
 * Text-change callback that passes each search string unchanged to the view model as a tax
 * authority change.
 */
package app.invoice.create

import app.invoice.event.TaxChange

class SearchTextChangeHandler(private val viewModel: InvoiceCreationViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.handleTaxIntent(TaxChange.TaxAuthorityChanged(text))
    }
}
