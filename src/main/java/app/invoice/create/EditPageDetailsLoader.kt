/*
 * Wraps the edit-page fetch as a flow body: each collection emits one value, the result of
 * invoiceRepo.fetchEditPage().
 */
package app.invoice.create

import app.invoice.InvoiceEditPageDetails
import kotlinx.coroutines.flow.FlowCollector

class EditPageDetailsLoader (private val viewModel: InvoiceCreationViewModel) : suspend (FlowCollector<InvoiceEditPageDetails?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<InvoiceEditPageDetails?>) {
        collector.emit(viewModel.invoiceRepo.fetchEditPage())
    }

}
