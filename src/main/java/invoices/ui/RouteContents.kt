/*
 * Composable route bodies that use the activity-scoped TransactionViewModel instead of a per-route
 * one, so both screens edit the same invoice.
 */
package invoices.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.invoice.ui2.KeyboardHider
import app.settings.settingsScreen
import ui.transaction.TransactionViewModel

/**
 * The guest graph's profile and settings routes: the business details and the settings screen,
 * each over the activity's invoice (the TransactionViewModel the activity holds).
 */
object RouteContents {
    /**
     * The business details as their sheet edits them, not the first start's full-screen form (its
     * Next opens Settings anew, its back closes the app): Done, close or back returns to settings,
     * and the next opening reads the saved details again.
     */
    @Composable
    fun ProfileContent(navController: NavHostController) {
        // The route must be hosted in an AppCompatActivity; any other context makes this cast
        // throw.
        val activity = LocalContext.current as AppCompatActivity
        // Passing the activity as owner returns the activity's instance, which the settings route
        // gets as well.
        val viewModel = viewModel<TransactionViewModel>(activity)
        KeyboardHider.HideKeyboardContainer(uiContext = "company_details", activity = activity) {
            viewModel.initialized = false
            navController.navigateUp()
        }
    }

    /**
     * Here the activity comes in as a parameter instead of from LocalContext.
     */
    @Composable
    fun SettingsContent(activity: AppCompatActivity, navController: NavHostController) =
        settingsScreen(navController, viewModel<TransactionViewModel>(activity))
}
