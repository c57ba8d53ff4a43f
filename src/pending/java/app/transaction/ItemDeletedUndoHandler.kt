/*
 * Shows an undo snackbar after an item is deleted and acts on how it ends.
 */
package app.transaction

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.mutableStateOf
import app.company.details.TransactionDetailsScreenData
import ui.transaction.TransactionViewModel
import com.zoho.invoicegenerator.R

suspend fun ItemDeletedUndoHandler(
    snackBarHostState: SnackbarHostState,
    context: Context,
    viewModel: TransactionViewModel,
    screenData: TransactionDetailsScreenData
) {
    // Any visible snackbar is dismissed first, because the host shows one at a time and would
    // otherwise queue this one.
    snackBarHostState.currentSnackbarData?.dismiss()
    val result = snackBarHostState.showSnackbar(
        message = context.getString(R.string.item_deleted_snackbar_text),
        actionLabel = context.getString(R.string.undo),
        duration = SnackbarDuration.Short
    )
    // Undo re-adds the item. A timeout or swipe replaces the screen state with a copy that hides
    // item selection.
    if (result == SnackbarResult.ActionPerformed) viewModel.addItem()
    else if (result == SnackbarResult.Dismissed) {
        viewModel.transactionState.value =
            screenData.copy(shouldShowItemSelection = mutableStateOf(false))
    }
}
