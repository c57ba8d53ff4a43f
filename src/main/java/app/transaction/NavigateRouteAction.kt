package app.transaction

import androidx.navigation.NavController
import app.invoice.ui2.InvoiceRoutes
import ui.transaction.TransactionViewModel

/**
 * NavigateRouteAction
 * Navigates to the item entry route with id -1 if not saving
 */
class NavigateRouteAction(
    private val navController: NavController,
    private val sharedViewModel: TransactionViewModel
) : () -> Unit {
    
    override fun invoke() {
        // The item id in the route is always -1, giving "<ItemEntry route>/-1".
        val route = InvoiceRoutes.newItemRoute + "/" + (-1)
        // Navigation is skipped while a save is in progress.
        if (!sharedViewModel.isSaving) {
            navController.navigate(route, null)
        }
    }
}
