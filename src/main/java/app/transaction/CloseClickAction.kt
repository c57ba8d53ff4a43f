/*
 * Handles the close click: while item selection mode is on it clears the selections instead of
 * closing, otherwise it raises the flag that shows the close confirmation.
 */
package app.transaction

import androidx.compose.runtime.MutableState
import app.company.details.TransactionDetailsScreenData
import ui.transaction.TransactionViewModel

class CloseClickAction(
    private val transactionState: TransactionDetailsScreenData,
    private val sharedViewModel: TransactionViewModel,
    private val showCloseConfirmation: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (transactionState.shouldShowItemSelection.value) {
            sharedViewModel.clearSelections()
        } else {
            showCloseConfirmation.value = true
        }
    }
}
