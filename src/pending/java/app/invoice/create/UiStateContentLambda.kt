/*
 * Content lambda that renders TaxRatesContent for the given tax details state and view model; the
 * caller's changed value is ignored and fixed flags are passed.
 */
package app.invoice.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class UiStateContentLambda(
  private val uiState: TaxDetailsUiState,
  private val viewModel: InvoiceCreationViewModel,
) : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, changed: Int) {
    val updatedFlags = updateChangedFlags(73)
    TaxRatesContent(uiState, viewModel, composer, updatedFlags)
  }
}
