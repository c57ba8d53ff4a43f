/*
 * Casts the selected value to String and sends it to the view model as an IGST change when the
 * item's Indian GST taxType is 1, otherwise as a GST change.
 */
package app.promotion

import app.company.details.ItemDetailsScreenData
import app.invoice.events.ItemTaxEvent
import ui.transaction.TransactionViewModel

class ItemTypeSelectHandler(
    val itemState: ItemDetailsScreenData,
    val viewModel: TransactionViewModel,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val value = p1 as String
        if (itemState.indianGSTTax.taxType == 0x00000001) viewModel.onItemEvent(ItemTaxEvent.IGSTChanged(value)) else viewModel.onItemEvent(ItemTaxEvent.GSTChanged(value))
    }
}
