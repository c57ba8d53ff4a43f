/*
 * Composable lambda that renders totalsSection for the captured view model and invoice ui state.
 */
package app.invoice.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class LineItemsListRenderer(
    private val viewModel: InvoiceCreationViewModel,
    private val uiState: AddEditInvoiceUiState
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Forwards a constant flag value rather than the changed argument.
        totalsSection(
            viewModel,
            uiState,
            composer,
            updateChangedFlags(
                73
            )
        )
    }
}
