/*
 * Callback that sets the invoice item's rate at a given index from the price text of the displayed
 * item at the same index.
 */
package app.transaction

import app.company.details.ItemDetailsScreenData
import app.model2.InvoiceSummary
import app.settings.ui.NumberFormatUtil

class UpdateItemAmountAction(
	private val invoice: InvoiceSummary,
	private val itemsList: List<ItemDetailsScreenData>
) : (Int) -> Unit {
	override fun invoke(index: Int) {
		// Both lists are read at the same position, so they must stay aligned; an index outside
		// either list throws.
		val item = invoice.items[index]
		item.rate = with(NumberFormatUtil) { itemsList[index].itemPrice.toBigDecimalOrZero() }
	}
}
