/*
 * Keeps the dialog's open state and the shared TransactionViewModel, and calls
 * showTransactionNumberDialog with them and the given Composer, using fixed flags from
 * updateChangedFlags(71).
 */
package app.invoice.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import ui.transaction.TransactionViewModel

class OpenDialogContent2(
    private val openDialog: MutableState<Boolean>,
    private val sharedViewModel: TransactionViewModel,
    changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        showTransactionNumberDialog(openDialog, sharedViewModel, composer, updateChangedFlags(71))
    }
}
