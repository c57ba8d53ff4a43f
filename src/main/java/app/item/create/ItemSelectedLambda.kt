/*
 * Sends the tax at the picked position of the current taxes list to the view model as a taxable
 * TaxChanged, so position 0 is the first tax.
 */
package app.item.create

import androidx.compose.runtime.MutableState
import invoice.tax.Tax
import item.change.ItemChange

internal class ItemSelectedLambda(
    private val taxes: MutableState<List<Tax>>,
    private val viewModel: TaxSettingsViewModel
) : Function2<Int, String, Unit> {
    override fun invoke(p1: Int, p2: String) {
        viewModel.handleEvent(ItemChange.TaxChanged(taxes.value[p1].taxId, false))
    }
}
