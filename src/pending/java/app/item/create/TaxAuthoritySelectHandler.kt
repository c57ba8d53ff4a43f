package app.item.create

// Index 0 clears the authority; other indices map to the authority list shifted by one.
private class TaxAuthoritySelectHandler(
    private val viewModel: EditItemViewModel
) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, label: String) {
        if (index == 0) {
            viewModel.handleEvent(ItemChange.TaxAuthorityChanged(taxAuthorityId = "", taxClicked = false))
        } else {
            // Entries are shifted by one; for example, index 3 picks authorities[2]. If the list
            // is null, a null taxId is sent.
            viewModel.handleEvent(ItemChange.TaxAuthorityChanged(viewModel.authorities?.get(index-1)?.taxId, false))
        }
    }
}
