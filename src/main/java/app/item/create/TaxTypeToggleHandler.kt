/*
 * A selection callback that sends TaxableTypeChanged, true only for index 0; the label is ignored.
 */
package app.item.create

import item.change.ItemChange

private class TaxTypeToggleHandler(
    private val viewModel: CreateItemViewModel
) : Function2<Int, String, Unit> {
    override fun invoke(intIndex: Int, taxType: String) {
        viewModel.handleEvent(ItemChange.TaxableTypeChanged(intIndex == 0))
    }
}
