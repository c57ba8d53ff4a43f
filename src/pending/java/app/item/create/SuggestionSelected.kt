package app.item.create

internal class SuggestionSelected(
    private val viewModel: EditItemViewModel
) : Function2<Int, String, Unit> {
    override fun invoke(p1: Int, p2: String) {
        // Position 0 is the empty choice, so list positions are shifted by one.
        when (p1) {
            // If items is null the id becomes null, and an index past the end throws. For example,
            // p1 = 3 reads items[2].
            0 -> viewModel.dispatchAction(
                ItemChange.TaxChanged("", false)
            )
            else -> viewModel.dispatchAction(
                ItemChange.TaxChanged(
                    taxID = viewModel.items?.get(p1 - 1)?.taxId,
                    isNonTaxableItem = false,
                )
            )
        } }
}
