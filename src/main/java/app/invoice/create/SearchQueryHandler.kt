/*
 * Forwards the entered text to the view model as a DiscountChanged event, then raises the shared
 * loading flag. p1 must be a String.
 */
package app.invoice.create

import app.invoice.create.TaxCalculator as InvoiceSharedState
import app.invoice.event.InvoiceEvent

class SearchQueryHandler(
    private val viewModel: InvoiceViewModel,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val query = p1 as String
        viewModel.handleIntent(InvoiceEvent.DiscountChanged(query))
        InvoiceSharedState.isLoading.value = true
        return Unit
    }
}
