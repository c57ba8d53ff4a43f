/*
 * Composable content lambda that draws InvoiceBottomSheet with the captured navigation controller,
 * invoice state, view model and sheet state, taking the Composer from its first argument.
 */
package app.invoice.create

import androidx.compose.material.ModalBottomSheetState

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController

class BottomSheetContent(
    index: Int,
    private val navController: NavController,
    private val uiState: InvoiceUiState,
    private val viewModel: InvoiceViewModel,
    private val bottomSheetState: ModalBottomSheetState,
) : (Any?, Any?) -> Any {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any {
        // The first argument must be the current Composer; any other type throws
        // ClassCastException.
        val composer = p1 as Composer
        InvoiceBottomSheet(
            updateChangedFlags(4681),
            composer,
            navController,
            uiState,
            viewModel,
            bottomSheetState,
        )
        return Unit
    }
}
