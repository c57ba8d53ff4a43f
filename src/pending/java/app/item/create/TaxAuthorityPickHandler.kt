/*
 * A selection callback that sends TaxChanged with the taxId at the picked index of items, null
 * when items is null.
 */
package app.item.create

private class TaxAuthorityPickHandler(
    private val viewModel: CreateItemViewModel
) : Function2<Int, String, Unit> {
    override fun invoke(intIndex: Int, label: String) {
        viewModel.handleEvent(ItemChange.TaxChanged(viewModel.items?.get(intIndex)?.taxId))
    }
}
