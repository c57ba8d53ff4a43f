/*
 * Stores the arguments of an itemsScreen call as a function of a Composer and an int, so the call
 * can be made again later; invoke ignores both of its own arguments.
 */
package app.invoice.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.e_2
import app.ui.anim.x6_2

class InvoiceScreenContent(
    private val changedFlags: Int,
    private val addItemPosition: MutableState<Int>,
    private val navController: e_2,
    private val uiState: AddEditInvoiceUiState,
    private val viewModel: InvoiceViewModel,
    private val snackBarHostState: x6_2
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The stored flags get their lowest bit set and pass through Compose's updateChangedFlags
        // before being handed on.
        itemsScreen(
            changedFlags = updateChangedFlags(changedFlags or 1),
            addItemPosition = addItemPosition,
            navController = navController,
            uiState = uiState,
            viewModel = viewModel,
            snackBarHostState = snackBarHostState
        )
    }
}
