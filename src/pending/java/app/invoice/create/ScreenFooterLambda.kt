/*
 * Composable lambda that renders TransactionNumberSection with the captured view model and UI
 * state, using the composer as scope.
 */
package app.invoice.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ScreenFooterLambda(
    private val viewModel: InvoiceViewModel,
    private val uiState: AddEditInvoiceUiState,
    flags: Int
) : (Composer, Int) -> Unit {

    /**
     * The mask passed to updateChangedFlags is the constant 0b1001001, not the constructor flags
     * or the changed argument.
     */
    override fun invoke(
        composer: Composer,
        ignored: Int
    ) {
        TransactionNumberSection(
            viewModel = viewModel,
            uiState = uiState,
            scope = composer,
            flags = updateChangedFlags(
                0b1001001
            )
        )
    }
}
