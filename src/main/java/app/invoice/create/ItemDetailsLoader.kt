package app.invoice.create

import app.result.Result

class ItemDetailsLoader constructor(private val viewModel: InvoiceCreationViewModel, private val itemIds: String) : suspend () -> Result<*> {
    override suspend fun invoke(): Result<*> {
        // The ids go out as one comma-separated item_ids value.
        return viewModel.invoiceRepo.fetchItemDetails(itemIds)
    }
}
