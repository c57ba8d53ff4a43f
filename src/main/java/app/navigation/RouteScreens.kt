/*
 * Each object wraps one signed-in route's screen in a Content composable. Content takes the shared
 * NavHostController and, for some routes, the route's back stack entry. Screens that need a view
 * model get it from Hilt. Given an explicit entry, the model is scoped to that entry. Without one,
 * it comes from the composition's current ViewModelStoreOwner.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.accounterror.DeviceLoginScaffold
import app.autocomplete.AutoCompleteScreen
import app.calleto.OrganisationRoute
import app.invoice.create.CreateOrEditInvoice
import app.invoice.details2.InvoiceDetailsScreen
import app.item.create.ItemFormRoute
import app.settings.AppsScreen
import app.settings.SafetyPrivacyScreen
import app.settings2.ModuleScreen
import app.settings2.SettingsScreens
import contact.creation.CustomerScreen
import orgprofile.BusinessDetailsScreen

/*
 * The contents of the signed-in graph's routes (MainScreen), as its compiled route lambdas
 * (*Route*.java) compose them: each screen with the shared controller, and the view model that
 * Hilt keeps for the route's back stack entry where the screen takes one.
 */

object InvoiceDetails {
    /**
     * hiltViewModel(entry) ties the model to this back stack entry. It survives recomposition and
     * configuration changes and is cleared when the entry leaves the back stack.
     */
    @Composable
    fun Content(entry: NavBackStackEntry, navController: NavHostController) = InvoiceDetailsScreen(hiltViewModel(entry), navController)
}

object MoreModulesScreen {
    @Composable
    fun Content(entry: NavBackStackEntry, navController: NavHostController) = ModuleScreen(navController)
}

object SettingsScreen {
    @Composable
    fun Content(navController: NavHostController) = SettingsScreens.SettingsScreen(navController)
}

object OtherFinanceAppsScreen {
    @Composable
    fun Content(navController: NavHostController) = AppsScreen(navController)
}

object SafetyAndPrivacyScreen {
    @Composable
    fun Content(navController: NavHostController) = SafetyPrivacyScreen(navController)
}

object InfoScreen {
    @Composable
    fun Content(navController: NavHostController) = DeviceLoginScaffold(navController, false)
}

object CalleToScreen {
    @Composable
    fun Content(entry: NavBackStackEntry, navController: NavHostController) = OrganisationRoute(navController)
}

/**
 * The no-argument hiltViewModel uses LocalViewModelStoreOwner, which inside a NavHost destination
 * is the current entry, so each visit to this route gets its own model.
 */
object CreateInvoiceScreen {
    @Composable
    fun Content(navController: NavHostController) = CreateOrEditInvoice(navController, hiltViewModel())
}

/**
 * Composes the same screen with the same arguments as CreateInvoiceScreen; nothing in this wrapper
 * tells editing apart from creating.
 */
object EditInvoice {
    @Composable
    fun Content(navController: NavHostController) = CreateOrEditInvoice(navController, hiltViewModel())
}

/**
 * The autocomplete model is scoped the same way as CreateInvoiceScreen's.
 */
object AutoCompleteSelectionScreen {
    @Composable
    fun Content(navController: NavHostController) = AutoCompleteScreen(navController, hiltViewModel())
}

object CompanyDetailsScreen {
    @Composable
    fun Content(navController: NavHostController) = BusinessDetailsScreen(navController)
}

object CreateCustomerScreen {
    @Composable
    fun Content(navController: NavHostController, entry: NavBackStackEntry) = CustomerScreen(navController)
}

object CreateItemScreen {
    @Composable
    fun Content(navController: NavHostController, entry: NavBackStackEntry) = ItemFormRoute(navController)
}
