/*
 * Opens the client screen and logs an add-or-edit-client analytics event, doing neither while the
 * view model reports a save in progress.
 */
package app.transaction

import androidx.navigation.NavHostController
import app.navigation.SetupRoutes
import app.settings.ui.AppticsHelper
import ui.transaction.TransactionViewModel

class NavigateToClientAction(
    private val navController: NavHostController,
    private val sharedViewModel: TransactionViewModel
) : () -> Unit {
    override fun invoke() {
        val destination = SetupRoutes.Client.route
        if (!sharedViewModel.isSaving()) {
            navController.navigate(destination, null)
        }
        // isSaving is read a second time here; the event is logged only if that read also reports
        // no save.
        if (!sharedViewModel.isSaving()) {
            AppticsHelper.logAnalyticsEvent(
                event = "add_or_edit_client",
                screenName = "transaction_creation"
            )
        }
    }
}
