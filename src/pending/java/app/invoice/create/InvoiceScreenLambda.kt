/*
 * Composable lambda that draws ClientSection with the captured navigation controller, UI state,
 * view model and bottom-sheet state.
 */
package app.invoice.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.e_2

class InvoiceScreenLambda(
    val changedFlags: Int,
    val navController: e_2,
    val uiState: AddEditInvoiceUiState,
    val viewModel: InvoiceCreationViewModel,
    val bottomSheetState: m0.j1_2
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 is set on the captured flags, which Compose reads as a forced recomposition; the
        // incoming int is ignored.
        ClientSection(
            updateChangedFlags(changedFlags or 1),
            p1,
            navController,
            uiState,
            viewModel,
            bottomSheetState
        )
    }
}
