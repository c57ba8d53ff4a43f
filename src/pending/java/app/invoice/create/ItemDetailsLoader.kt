package app.invoice.create

import kotlin.jvm.internal.Ref

class ItemDetailsLoader constructor(private val viewModel: InvoiceCreationViewModel, private val itemName: Ref.ObjectRef<String>) : suspend () -> ItemDetails {
    override suspend fun invoke(): ItemDetails {
        // itemName.element is read when invoke runs, so a name set after construction is the one
        // fetched.
        return viewModel.invoiceRepo.fetchItemDetails(itemName.element)
    }
}
