/*
 * Fills the view model's summary state with tax details from the current invoice and freshly
 * fetched exemption and authority lists, retrying until its write succeeds.
 */
package app.invoice.create

import app.invoice.Invoice
import contact.creation.AutoCompleteState
import contact.creation.FieldErrorState

internal class UpdateTaxDetailsCoroutine(
  private val viewModel: InvoiceCreationViewModel
) {
  suspend fun run() {
    // Does nothing when the state holds no invoice details.
    val invoice: Invoice = viewModel.state.value.details ?: return
    while (true) {
      val oldState = viewModel.summaryState.value
      val newState =
        TaxDetailsUiState(
          invoice.taxId, invoice.taxName,
          invoice.taxPercentage, invoice.isTaxable,
          invoice.taxExemptionCode, invoice.taxAuthorityName,
          AutoCompleteState(
            false,
            viewModel.invoiceRepo.fetchTaxExemptions()
          ),
          AutoCompleteState(
            false,
            viewModel.invoiceRepo.fetchTaxAuthorities()
          ),
          FieldErrorState()
        )
      // compareAndSet fails if another writer changed the state after it was read. The loop then
      // rebuilds the state and fetches both lists again.
      if (viewModel.summaryState.compareAndSet(oldState, newState)) {
        return
      }
    }
  }
}
