/*
 * Opens the business screen unless the view model reports a save in progress, and logs an
 * edit-business analytics event either way.
 */
package app.transaction

import androidx.navigation.NavHostController
import app.navigation.SetupRoutes
import app.settings.ui.AppticsHelper
import ui.transaction.TransactionViewModel

class NavigateToBusinessAction(
    private val navController: NavHostController,
    private val sharedViewModel: TransactionViewModel
) : () -> Unit {
    override fun invoke() {
        val destination = SetupRoutes.Business.route
        if (!sharedViewModel.isSaving()) {
            navController.navigate(destination, null)
        }
        // Logged even when navigation was skipped because of a running save.
        AppticsHelper.logAnalyticsEvent(
            event = "edit_business",
            screenName = "transaction_creation"
        )
    }
}
