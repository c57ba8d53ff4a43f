/*
 * Composable body that draws TaxRateDropdown for the captured view model, UI state and tax list;
 * it passes a fixed flag value and does not use the changedFlags argument.
 */
package app.invoice.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import invoice.tax.Tax

class LineItemsContent(
    private val viewModel: InvoiceViewModel,
    private val uiState: TaxDetailsUiState,
    private val items: ArrayList<Tax>,
    changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, programCounter: Int) {
        TaxRateDropdown(viewModel, uiState, items, composer, updateChangedFlags(585))
    }
}
