/*
 * Starts a fresh transaction from the PDF screen. It clears the shared view model's items and
 * advances its transaction number, then closes the preview the same way ClosePdfAction does and
 * logs a new_transaction analytics event.
 */
package app.invoice.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.settings.ui.AppticsHelper
import ui.transaction.TransactionViewModel

internal class NewTransactionAction(
    private val mContext: Context,
    private val pdfImage: MutableState<Bitmap?>,
    private val mLifecycleOwner: LifecycleOwner,
    private val navController: NavController,
    private val sharedViewModel: TransactionViewModel,
) : () -> Unit {
    override fun invoke() {
        sharedViewModel.removeItems(true)
        sharedViewModel.incrementTxnNumber(mContext)
        clearPreviewState(navController, sharedViewModel, mLifecycleOwner)
        // Dropping the bitmap keeps the previous transaction's page from showing.
        pdfImage.value = null
        AppticsHelper.logAnalyticsEvent("new_transaction", "PDF_Actions", null)
    }
}
