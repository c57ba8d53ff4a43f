/*
 * Click callback that clears the item selections in the shared view model and logs a cancel-delete
 * analytics event.
 */
package app.transaction

import app.settings.ui.AppticsHelper
import ui.transaction.TransactionViewModel

class CancelDeleteAction(
	private val sharedViewModel: TransactionViewModel
) : () -> Unit {
	override fun invoke() {
		sharedViewModel.clearSelections()
		AppticsHelper.logAnalyticsEvent("cancel_delete", "transaction_creation")
	}
}
