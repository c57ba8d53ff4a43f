/*
 * Leaves the preview through clearPreviewState. Unlike ClosePdfPreviewAction, it leaves any held
 * pdfImage bitmap in place.
 */
package app.invoice.ui

import androidx.lifecycle.LifecycleOwner
import ui.transaction.TransactionViewModel

class ExitPreviewAction(
    val navController: androidx.navigation.e_2,
    val sharedViewModel: TransactionViewModel,
    val lifecycleOwner: LifecycleOwner,
) : () -> Unit {
    override fun invoke() {
        clearPreviewState(this.navController, this.sharedViewModel, this.lifecycleOwner)
    }
}
