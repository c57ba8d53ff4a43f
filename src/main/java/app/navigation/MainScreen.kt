/*
 * Builds the app's navigation graph as a NavHost. The start screen depends on whether an
 * organization id is stored. Full-screen routes take their arguments from path segments or
 * optional query parameters, and the remaining routes are bottom sheets. Each sheet renders
 * through KeyboardHider with a tag and a hideSheet callback that pops the sheet with navigateUp.
 * The EditItem and TaxCreation sheets lower the shared canCloseBottomSheetOnOutsideClick flag
 * while open and raise it again in their callback, so the caller's sheet layout can read the
 * current value.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.invoice.ui2.KeyboardHider
import com.google.accompanist.navigation.material.bottomSheet
import app.settings.ui.isNotBlankString
import com.zoho.AppDelegate

@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
@Composable
fun MainScreen(navController: NavHostController, viewModelStoreOwner: ViewModelStoreOwner, canCloseBottomSheetOnOutsideClick: MutableState<Boolean>) {
    // Requesting MainViewModel here creates it on first composition, so its init work for an
    // existing organization starts together with the graph.
    val mainViewModel = hiltViewModel<MainViewModel>()

    NavHost(
        navController = navController,
        startDestination = if (AppDelegate.getInstance().orgId.isNotBlankString()) {
            Screen.CreateInvoiceScreen.instance.getPath()
        } else {
            Screen.CalleToScreen.instance.getPath()
        }
        ) {
        // invoice_id is declared nullable, so the details screen must cope with a null id, while
        // is_from_creation is parsed as a non-null Boolean and is expected as true or false.
        composable(
            Screen.InvoiceDetailsScreen.instance.getPath() + "?invoice_id={invoice_id}&is_from_creation={is_from_creation}", listOf(
                navArgument(
                    name = "invoice_id"
                ) {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("is_from_creation") {
                    type = NavType.BoolType
                    nullable = false
                }
            )){
            InvoiceDetails.Content(it, navController)
        }
        composable(Screen.MoreModulesScreen.instance.getPath()){
            MoreModulesScreen.Content(it, navController)
        }
        composable(Screen.SettingsScreen.instance.getPath()){
            SettingsScreen.Content(navController)
        }
        composable(Screen.OtherFinanceAppsScreen.instance.getPath()){
            OtherFinanceAppsScreen.Content(navController)
        }
        composable(Screen.SafetyAndPrivacyScreen.instance.getPath()){
            SafetyAndPrivacyScreen.Content(navController)
        }
        composable(Screen.InfoScreen.instance.getPath()){
            InfoScreen.Content(navController)
        }
        composable(Screen.CalleToScreen.instance.getPath()){
            CalleToScreen.Content(it, navController)
        }
        composable(Screen.CreateInvoiceScreen.instance.getPath()){
            CreateInvoiceScreen.Content(navController)
        }
        // Here invoice_id is a required path segment rather than an optional query parameter, so
        // editing always needs an id in the route.
        composable(Screen.EditInvoiceScreen.instance.getPath() + "/{invoice_id}"){
            EditInvoice.Content(navController)
        }
        composable(Screen.AutoCompleteSelectionScreen.instance.getPath() + "/{module_constant}"){
            AutoCompleteSelectionScreen.Content(navController)
        }

        composable(Screen.CompanyDetailsScreen.instance.getPath()){
            CompanyDetailsScreen.Content(navController)
        }

        // Both arguments are nullable query parameters, so either may be omitted; for example,
        // navigating with only search_text leaves contact_id null.
        composable(
            Screen.CreateCustomerScreen.instance.getPath() + "?contact_id={contact_id}&search_text={search_text}", listOf(
                navArgument("contact_id") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("search_text") {
                    type = NavType.StringType
                    nullable = true
                }
            )
        ) {
            CreateCustomerScreen.Content(navController, it)
        }

        // Same optional pair as the customer route, with item_id in place of contact_id.
        composable(
            Screen.CreateItemScreen.instance.getPath() + "?item_id={item_id}&search_text={search_text}", listOf(
                navArgument("item_id") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("search_text") {
                    type = NavType.StringType
                    nullable = true
                }
            )
        ) {
            CreateItemScreen.Content(navController, it)
        }

        bottomSheet(Screen.EditItemBottomSheet.instance.getPath()){
            // Set while the sheet content composes, so the flag stays false for as long as this
            // sheet is shown.
            canCloseBottomSheetOnOutsideClick.value = false
            // The flag is restored before navigateUp, so sheets that never set it, such as
            // ChangeLogoScreen, find it true when they open afterwards.
            val hideSheet: () -> Unit = {
                canCloseBottomSheetOnOutsideClick.value = true
                navController.navigateUp()
            }
            KeyboardHider.clearFocusAndHideKeyboard(tag = "edit_Item_bottom_sheet", viewModelStoreOwner = viewModelStoreOwner, navController = navController, invoicePaymentListener = hideSheet)
        }

        bottomSheet(Screen.TaxCreationScreen.instance.getPath()){
            canCloseBottomSheetOnOutsideClick.value = false
            val hideSheet: () -> Unit = {
                canCloseBottomSheetOnOutsideClick.value = true
                navController.navigateUp()
            }
            KeyboardHider.clearFocusAndHideKeyboard(
                tag = "tax_creation_bottom_sheet",
                viewModelStoreOwner = viewModelStoreOwner,
                navController = navController,
                invoicePaymentListener = hideSheet
            )
        }

        // This sheet leaves canCloseBottomSheetOnOutsideClick untouched, so its outside-click
        // behaviour follows whatever value the flag currently holds.
        bottomSheet(Screen.ChangeLogoScreen.instance.getPath()){
            val hideSheet: () -> Unit = {
                navController.navigateUp()
            }
            KeyboardHider.clearFocusAndHideKeyboard(tag = "logo_change_bottom_sheet", viewModelStoreOwner = viewModelStoreOwner, navController = navController, invoicePaymentListener = hideSheet)
        }

        bottomSheet(Screen.InvoiceAppPromotionBottomSheet.instance.getPath()) {
            val hideSheet: () -> Unit = {
                navController.navigateUp()
            }
            // Unlike the other sheets, this call passes no navController; closing goes through
            // hideSheet, which calls navigateUp itself.
            KeyboardHider.clearFocusAndHideKeyboard(tag = "invoice_app_promotion_bottom_sheet", viewModelStoreOwner = viewModelStoreOwner, invoicePaymentListener = hideSheet)
        }
        }
}
