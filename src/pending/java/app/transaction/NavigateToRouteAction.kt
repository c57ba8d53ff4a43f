/*
 * Navigates to the details route unless the view model reports a save in progress, in which case
 * the tap does nothing and logs nothing.
 */
package app.transaction

import androidx.navigation.NavHostController
import app.navigation.SetupRoutes
import ui.transaction.TransactionViewModel

class NavigateToRouteAction(
    private val navController: NavHostController,
    private val sharedViewModel: TransactionViewModel
) : () -> Unit {
    override fun invoke() {
        val destination = SetupRoutes.Details.route
        if (!sharedViewModel.isSaving()) {
            navController.navigate(destination, null)
        }
    }
}
