package app.invoice.create

import invoice.tax.TaxGroupDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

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

/**
 * The view model's flow of the stored tax groups: each collection fetches them once.
 */
@Suppress("UNCHECKED_CAST")
internal fun taxGroupLoader(viewModel: InvoiceViewModel): Flow<List<TaxGroupDetails>?> =
    flow<Any?> { TaxGroupLoader(viewModel).run(this) }.map { it as List<TaxGroupDetails>? }
