/*
 * Runs as a no-argument click callback. It sends ClearNotes to the view model, saves the view
 * model's transaction details through the context, and then calls onDone.
 */
package app.promotion

import app.invoice.events.TransactionEvent
import app.prefs.saveInvoiceDetails
import ui.transaction.TransactionViewModel
import kotlin.Function0 as ComposeFunction0

class OpenAppClick(private val viewModel: TransactionViewModel, private val context: android.content.Context, private val onDone: ComposeFunction0<out Any?>) : ComposeFunction0<Unit>
{
     override fun invoke() {
        viewModel.onMainScreenEvent(TransactionEvent.ClearNotes)
        context.saveInvoiceDetails(viewModel.transactionDetails)
        onDone.invoke()
    }
}
