/*
 * Works like ItemSelectedLambda: the picked position indexes taxes directly, with no empty choice,
 * and that tax's id is sent as taxable.
 */
package app.item.create

import androidx.compose.runtime.MutableState
import invoice.tax.Tax
import item.change.ItemChange

internal class ItemSelectedLambdaAlt(
    private val taxes: MutableState<List<Tax>>,
    private val viewModel: TaxSettingsViewModel
) : Function2<Int, String, Unit> {
    override fun invoke(p1: Int, p2: String) {
        viewModel.handleEvent(ItemChange.TaxChanged(taxes.value[p1].taxId, false))
    }
}
