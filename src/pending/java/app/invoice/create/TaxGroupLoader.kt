package app.invoice.create

import kotlinx.coroutines.flow.FlowCollector

class TaxGroupLoader(
    private val viewModel: InvoiceViewModel,
) {
    /**
     * Emits the fetched groups once as a single value. A failed fetch throws to the caller, and
     * nothing is emitted.
     */
    suspend fun run(collector: FlowCollector<Any?>) {
        val groups = viewModel.invoiceRepo.fetchAllTaxGroups()
        collector.emit(groups)
    }
}
