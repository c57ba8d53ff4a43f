/*
 * Composable lambda that renders NotesAndTermsSection for the captured view model and invoice ui
 * state.
 */
package app.invoice.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class LineItemsContentRenderer(
    private val viewModel: InvoiceCreationViewModel,
    private val uiState: AddEditInvoiceUiState
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The caller's changed flags are not passed through; a constant is used.
        NotesAndTermsSection(
            viewModel,
            uiState,
            composer,
            updateChangedFlags(
                73
            )
        )
    }
}
