/*
 * Navigates to the business route, the same destination as NavigateToBusinessAction, but without
 * logging analytics; skipped while the view model reports a save in progress.
 */
package app.transaction

import androidx.navigation.NavHostController
import app.navigation.SetupRoutes
import ui.transaction.TransactionViewModel

class NavigateToSectionAction(
    private val navController: NavHostController,
    private val sharedViewModel: TransactionViewModel
) : () -> Unit {
    override fun invoke() {
        val destination = SetupRoutes.Business.route
        if (!sharedViewModel.isSaving()) {
            navController.navigate(destination, null)
        }
    }
}
