/*
 * Sends each edited percentage string to the item view model's validation as a
 * TaxPercentageChange. Non-String input throws.
 */
package app.invoice.create

import app.item.create.EditItemViewModel
import item.change.TaxChange

class TextEventSender(
    private val viewModel: EditItemViewModel,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        viewModel.applyValidation(TaxChange.TaxPercentageChange(p1 as String))
        return Unit
    }
}
