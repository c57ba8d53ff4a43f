/*
 * Composable content object that renders InvoiceCreationLayout with the view model, navigation
 * controller, UI state, snackbar host, add-item position and bottom sheet state captured at
 * construction. The captured values are fixed per instance, so rendering a different uiState needs
 * a new instance.
 */
package app.invoice.create

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.invoice.create.InvoiceUiState
import app.invoice.create.InvoiceCreationViewModel
import androidx.compose.runtime.updateChangedFlags

class CreateInvoiceScreen(
        private val modifier: Modifier,
        private val viewModel: InvoiceCreationViewModel,
        private val navController: NavController,
        private val uiState: InvoiceUiState,
        private val snackBarHostState: SnackbarHostState,
        private val addItemPosition: MutableState<Int>,
        private val bottomSheetState: ModalBottomSheetState,
        changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // The Composer is passed positionally after the named arguments, and the flags value is
        // built by updateChangedFlags from a fixed constant rather than from p2.
        InvoiceCreationLayout(
            modifier = modifier,
            viewModel = viewModel,
            navController = navController,
            uiState = uiState,
            snackBarHostState = snackBarHostState,
            addItemPosition = addItemPosition,
            bottomSheetState = bottomSheetState,
            p1,
            updateChangedFlags(2323009)
        )
    }
}
