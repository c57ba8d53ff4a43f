package invoices.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.settings.settingsScreen
import app.transaction.CompanyDetailsScreen
import ui.transaction.TransactionViewModel

/**
 * The guest graph's profile and settings routes: the business details and the settings screen,
 * each over the activity's invoice (the TransactionViewModel the activity holds).
 */
object RouteContents {
    @Composable
    fun ProfileContent(navController: NavHostController) =
        CompanyDetailsScreen(navController, viewModel(LocalContext.current as AppCompatActivity))

    @Composable
    fun SettingsContent(activity: AppCompatActivity, navController: NavHostController) =
        settingsScreen(navController, viewModel<TransactionViewModel>(activity))
}
