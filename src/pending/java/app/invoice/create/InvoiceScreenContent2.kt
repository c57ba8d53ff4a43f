/*
 * Body of a composable lambda. It renders ItemsSection with the captured add-item position,
 * navigation, UI state, view model and snackbar host. The captured changed flags are passed with
 * their lowest bit set through updateChangedFlags. The incoming int argument is not used.
 */
package app.invoice.create

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController

class InvoiceScreenContent2(
    private val changedFlags: Int,
    private val addItemPosition: MutableState<Int>,
    private val navController: NavController,
    private val uiState: AddEditInvoiceUiState,
    private val viewModel: InvoiceViewModel,
    private val snackBarHostState: SnackbarHostState
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, programCounter: Int) {
        ItemsSection(
            updateChangedFlags(changedFlags or 1),
            composer,
            addItemPosition,
            navController,
            uiState,
            viewModel,
            snackBarHostState
        )
    }
}
