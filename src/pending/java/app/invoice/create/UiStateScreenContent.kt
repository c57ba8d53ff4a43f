/*
 * Composable content lambda that draws lineItemsList with the captured invoice state, view model,
 * navigation controller and delete callbacks.
 */
package app.invoice.create

import androidx.navigation.NavController
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class UiStateScreenContent(
    private val uiState: InvoiceUiState,
    private val viewModel: InvoiceViewModel,
    private val navController: NavController,
    private val callbacks: InvoiceItemDeleteAction,
    index: Int,
) : (Any?, Any?) -> Any {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any {
        // The first argument must be the current Composer, or the cast throws ClassCastException.
        val composer = p1 as Composer
        val flags = updateChangedFlags(585)
        lineItemsList(uiState, viewModel, navController, callbacks, composer, flags)
        return Unit
    }
}
