/*
 * A selection callback that sends the taxId of the filtered item at the picked index, or null when
 * the list is null.
 */
package app.item.create

private class AuthorityClickHandler(
    private val viewModel: CreateItemViewModel
) : Function2<Int, String, Unit> {
    override fun invoke(intIndex: Int, label: String) {
        viewModel.handleEvent(ItemChange.TaxAuthoritySelected(viewModel.filteredItems?.get(
            intIndex
        )?.taxId))
    }
}
