/*
 * Fetches all taxes from the repository once and emits them to the given collector.
 */
package contact.creation

import kotlinx.coroutines.flow.FlowCollector

class TaxesCollector(val viewModel: CreateCustomerViewModel) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(viewModel.contactRepository.getAllTaxes())
    }
}
