/*
 * Sends the new transaction date to the view model, then also sets the due date to that same
 * string when DateUtils.isBeforeDate, given dateFormat, the stored due date and the new string,
 * returns true.
 */
package app.transaction

import app.company.details.TransactionDetailsScreenData
import app.invoice.events.TransactionEvent
import app.settings.ui.DateUtils
import ui.transaction.TransactionViewModel

class DateChangeHandler(
    private val transactionState: TransactionDetailsScreenData,
    private val dateFormat: String,
    private val sharedViewModel: TransactionViewModel
) : (String) -> Unit {
    override fun invoke(s: String) {
        // Sent every time, before the due date check.
        sharedViewModel.onMainScreenEvent(TransactionEvent.TransactionDateUpdated(s))
        if (DateUtils.isBeforeDate(dateFormat, transactionState.dueDate, s)) {
            sharedViewModel.onMainScreenEvent(TransactionEvent.DueDateUpdated(s))
        }
    }
}
