/*
 * Composable lambda that renders TaxAuthorityField from the tax details ui state, using the flags
 * value given at construction.
 */
package app.invoice.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class LineItemsLayoutRenderer(
    private val viewModel: InvoiceCreationViewModel,
    private val uiState: TaxDetailsUiState,
    private val modifier: Modifier,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The constructor's flags are forwarded with the lowest bit forced on, e.g. 4 becomes 5;
        // the changed argument is ignored.
        TaxAuthorityField(
            viewModel,
            uiState,
            modifier,
            composer,
            updateChangedFlags(
                flags or 1
            )
        )
    }
}
