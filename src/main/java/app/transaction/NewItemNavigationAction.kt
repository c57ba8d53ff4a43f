/*
 * Click callback that navigates to the new-item route with "/-1" appended, unless the shared view
 * model is saving.
 */
package app.transaction

import app.invoice.ui2.InvoiceRoutes
import ui.transaction.TransactionViewModel

class NewItemNavigationAction(
	private val navController: androidx.navigation.NavController,
	private val sharedViewModel: TransactionViewModel
) : () -> Unit {

	override fun invoke() {
		var itemRoute = InvoiceRoutes.newItemRoute
		val isSaving = sharedViewModel.isSaving
		if (!isSaving) {
			itemRoute += "/-1"
			navController.navigate(itemRoute, null)
		}
	}
}
