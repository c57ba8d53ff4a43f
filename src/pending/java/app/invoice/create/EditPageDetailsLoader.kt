package app.invoice.create

import kotlinx.coroutines.flow.FlowCollector

class EditPageDetailsLoader (private val viewModel: InvoiceCreationViewModel) : suspend (FlowCollector<EditPageDetails>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<EditPageDetails>) {
        // Emits exactly one value. Each collection of the flow runs its own repository fetch.
        collector.emit(viewModel.invoiceRepo.fetchEditPage())
    }

}
