/*
 * Click callback that opens the add-client route and logs an analytics event, each only while the
 * shared view model reports no save in progress.
 */
package app.transaction

import app.invoice.ui2.InvoiceRoutes
import app.settings.ui.AppticsHelper
import ui.transaction.TransactionViewModel

internal class AddClientClickHandler(
	private val navController: androidx.navigation.NavController,
	private val sharedViewModel: TransactionViewModel
) : () -> Unit {
	override fun invoke() {
		val addClientRoute = InvoiceRoutes.addClientRoute
		if (!sharedViewModel.isSaving) {
			navController.navigate(addClientRoute, null)
		}

		if (!sharedViewModel.isSaving) {
			AppticsHelper.logAnalyticsEvent("add_or_edit_client", "transaction_creation")
		}
	}
}
