/*
 * Shows an undo snackbar after a line item is removed, and restores the item when the undo action
 * is tapped. It then schedules a timer task that resets the view model's deleted item index.
 */
package app.invoice.create

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.invoice.event.InvoiceEvent
import app.settings.ui.AppticsHelper.logAnalyticsEvent
import com.zoho.invoicegenerator.R
import java.util.Timer
import java.util.TimerTask

class RemovedItemSnackbarEffect(private val snackbarHostState: SnackbarHostState, private val context: Context, private val viewModel: InvoiceCreationViewModel) {
    suspend fun show() {
        // Dismisses any snackbar already on screen so this one is not left waiting behind it.
        snackbarHostState.currentSnackbarData?.dismiss()
        // Suspends until the snackbar is dismissed, times out or its action is tapped.
        val result = snackbarHostState.showSnackbar(
            message = context.getString(R.string.item_removed_snackbar_text),
            actionLabel = context.getString(R.string.undo),
            duration = SnackbarDuration.Short
        )
        if (result == SnackbarResult.ActionPerformed) {
            logAnalyticsEvent("undo_removed_item", "invoice_creation_i_lite", null)
            // Only this branch restores the item; a dismissal or timeout leaves it deleted.
            viewModel.handleIntent(InvoiceEvent.RestoreDeletedItem())
        }
        // set the deleted item index back to -1 after four seconds
        Timer().schedule(DismissSnackbarTimerTask(viewModel), 4000L)
    }

    /**
     * Timer task that sends UpdateDeletedItem(-1) to the view model from the Timer's background
     * thread.
     */
    class DismissSnackbarTimerTask(private val viewModel: InvoiceCreationViewModel) : TimerTask() {
        override fun run() {
            viewModel.handleIntent(InvoiceEvent.UpdateDeletedItem(-1))
        }
    }
}
