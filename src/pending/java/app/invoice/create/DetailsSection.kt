/*
 * Composable content object that renders DatesSection for the captured view model and invoice UI
 * state, passing the Composer and a fixed flags value.
 */
package app.invoice.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class DetailsSection(private val viewModel: InvoiceCreationViewModel, private val uiState: InvoiceUiState, changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        DatesSection(viewModel = viewModel, uiState = uiState, p1, updateChangedFlags(73))
    }

}
