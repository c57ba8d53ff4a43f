/*
 * A callback that sends DiscardChanges to the view model, then saves the view model's transaction
 * details through saveInvoiceDetails, and finally calls onDone.
 */
package app.promotion

import android.content.Context
import app.invoice.events.TransactionEvent
import app.prefs.saveInvoiceDetails
import ui.transaction.TransactionViewModel

class ShareAndCloseAction(
    private val viewModel: TransactionViewModel,
    private val context: Context,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.onMainScreenEvent(TransactionEvent.DiscardChanges)
        context.saveInvoiceDetails(viewModel.getTransactionDetails())
        onDone()
    }
}
