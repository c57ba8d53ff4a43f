/*
 * Padding-taking content lambda for the invoice creation screen. It wraps InvoiceCreationContent
 * in TransactionScreen, which gets the api state (loading, saved or deleted, errors, toast
 * message) and a save-and-exit action. A LaunchedEffect keyed on scrollToItemAdd starts the
 * screen's scroll effect coroutine again whenever that value changes. Drawing is skipped only when
 * the padding check and the composer both allow it.
 */
package app.invoice.create

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.ui.invoice.TransactionScreen
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class LineItemsScreenContent(private val uiState: AddEditInvoiceUiState, private val viewModel: InvoiceCreationViewModel, private val navController: NavController, private val isLoading: Boolean, private val context: Context, private val scrollState: ScrollState, private val snackbarHostState: SnackbarHostState, private val totalAmountState: MutableState<Float>, private val dialogState: SheetState, private val coroutineScope: CoroutineScope) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // dirty starts as the caller's flags and may gain a bit for paddingValues below.
        var dirty = changed
        // When the bits under mask 14 are all zero, the caller gave no information about
        // paddingValues, so the composer is asked: 4 is or-ed in if it reports a change, 2
        // otherwise.
        if (changed and 14 == 0) {
            dirty = changed or if (composer.changed(paddingValues)) 4 else 2
        }
        // The body runs unless the bits under mask 91 equal exactly 18 and the composer is
        // skipping; e.g. dirty 18 while skipping falls to the else branch, while dirty 22 always
        // recomposes.
        if (dirty and 91 != 18 || !composer.skipping) {
            TransactionScreen(uiState.apiState.isLoading,
                uiState.apiState.isDetailsSavedOrDeleted,
                uiState.apiState.errorState,
                navController,
                uiState.apiState.toastMessage,
                isLoading,
                onDialogIsShowing = viewModel::dialogIsShown,
                saveAndExit = SaveAndExitAction(
                    context, viewModel, uiState, navController
                )) {
                InvoiceCreationContent(
                    paddingValues,
                    scrollState,
                    uiState,
                    navController,
                    viewModel,
                    snackbarHostState,
                    totalAmountState,
                    dialogState
                )
            }
            // When scrollToItemAdd changes, the running effect is cancelled and a new one starts.
            LaunchedEffect(uiState.scrollToItemAdd) {
                InvoiceScreenEffectCoroutine(
                    uiState,
                    coroutineScope,
                    scrollState,
                    totalAmountState,
                    viewModel
                )
            }
        } else {
            // Leaves the previously composed content of this group as it was.
            composer.skipToGroupEnd()
        }
    }
}
