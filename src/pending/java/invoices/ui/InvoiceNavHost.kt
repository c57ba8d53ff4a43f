/*
 * Builds the setup navigation graph when invoked on a NavGraphBuilder. It registers twelve
 * SetupRoutes as full-screen composable destinations and six as bottom sheets, each delegating to
 * a NavGraphSetup screen. The constructor's activity, nav controller, TransactionViewModel and
 * outside-click flag are captured once and handed to the destinations that take them. As a result,
 * all of those destinations receive the same view model instance and the same MutableState flag.
 */
package invoices.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation.AppNavController
import app.navigation.SetupRoutes
import bottomsheet.bottomSheet
import ui.transaction.TransactionViewModel

class InvoiceNavHost(
    private val activity: AppCompatActivity,
    private val canCloseBottomSheetOnOutsideClick: MutableState<Boolean>,
    private val sharedViewModel: TransactionViewModel,
    private val navController: AppNavController
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.composable(SetupRoutes.Reports.route) {
            NavGraphSetup.ReportsScreen(navController)
        }
        navGraphBuilder.composable(SetupRoutes.ClientList.route) {
            // ClientList, Invoice, Payment, Recurring and CompanyDetails all receive this one
            // sharedViewModel instance, so data one screen sets on it is the same object the
            // others read.
            NavGraphSetup.ClientListScreen(navController, sharedViewModel)
        }
        navGraphBuilder.composable(SetupRoutes.Invoice.route) {
            NavGraphSetup.InvoiceScreen(navController, sharedViewModel)
        }
        navGraphBuilder.composable(SetupRoutes.Estimate.route) {
            NavGraphSetup.EstimateScreen(navController)
        }
        navGraphBuilder.composable(SetupRoutes.Payment.route) {
            NavGraphSetup.PaymentScreen(navController, sharedViewModel = sharedViewModel)
        }
        navGraphBuilder.composable(SetupRoutes.Tax.route) {
            NavGraphSetup.TaxScreen(navController)
        }
        navGraphBuilder.composable(SetupRoutes.Template.route) {
            NavGraphSetup.TemplateScreen(navController)
        }
        navGraphBuilder.composable(SetupRoutes.Expense.route) {
            NavGraphSetup.ExpenseScreen(navController)
        }
        navGraphBuilder.composable(SetupRoutes.Recurring.route) {
            NavGraphSetup.RecurringScreen(navController, sharedViewModel = sharedViewModel)
        }
        navGraphBuilder.composable(SetupRoutes.CompanyDetails.route) {
            NavGraphSetup.CompanyDetailsScreen(activity, sharedViewModel = sharedViewModel, navController)
        }
        navGraphBuilder.composable(SetupRoutes.Profile.route) {
            NavGraphSetup.ProfileScreen(navController)
        }
        navGraphBuilder.composable(SetupRoutes.Settings.route) {
            NavGraphSetup.SettingsScreen(activity = activity, navController = navController)
        }
        // From here on, destinations are bottom sheets. CompanySetup, ItemDetails, ContactDetails
        // and SignupBottomSheet share one canCloseBottomSheetOnOutsideClick state, so a change
        // made by one is seen by all of them.
        navGraphBuilder.bottomSheet(SetupRoutes.CompanySetup.route) {
            NavGraphSetup.CompanySetupScreen(
                sharedViewModel, navController, canCloseBottomSheetOnOutsideClick, activity
            )
        }
        // The route carries an item_position path argument, so navigation must append a segment,
        // for example route + "/2". A bare route does not match this destination.
        navGraphBuilder.bottomSheet(SetupRoutes.ItemDetails.route + "/{item_position}") {
            NavGraphSetup.ItemDetailsScreen(
                activity, canCloseBottomSheetOnOutsideClick, sharedViewModel, navController
            )
        }
        navGraphBuilder.bottomSheet(SetupRoutes.ContactDetails.route) {
            NavGraphSetup.ContactDetailsScreen(
                activity, canCloseBottomSheetOnOutsideClick, sharedViewModel, navController
            )
        }
        // MigrationDetails and CurrencySearch take only the activity and nav controller, with
        // neither the shared view model nor the outside-click flag.
        navGraphBuilder.bottomSheet(SetupRoutes.MigrationDetails.route) {
            NavGraphSetup.MigrationDetailsScreen(activity, navController)
        }
        navGraphBuilder.bottomSheet(SetupRoutes.CurrencySearch.route) {
            NavGraphSetup.CurrencySearchScreen(activity, navController)
        }
        navGraphBuilder.bottomSheet(SetupRoutes.SignupBottomSheet.route) {
            NavGraphSetup.SignupBottomSheetScreen(
                canCloseBottomSheetOnOutsideClick,
                activity,
                navController
            )
        }
    }
}
