/*
 * A text callback that forwards the entered value to the view model as TaxNameChanged.
 */
package app.item.create

private class TaxNameSubmitHandler(
    private val viewModel: CreateItemViewModel
) : Function1<String, Unit> {
    override fun invoke(taxName: String) {
        viewModel.handleEvent(ItemChange.TaxNameChanged(taxName))
    }
}
