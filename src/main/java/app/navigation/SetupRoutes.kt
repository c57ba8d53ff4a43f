/*
 * Gives each guest destination a fixed route string. The graph registers destinations by these
 * strings and callers navigate with them, so two objects that share a string open one destination.
 */
package app.navigation

/**
 * The routes of the guest graph (invoices/ui/NavGraphSetup.kt). A bottom sheet's route is its
 * uiContext; ItemDetails is Item's route, "/" and the edited item's position (-1 for a new item).
 * The main screen opens the business and client sheets as Business and Client.
 */
sealed class SetupRoutes(val route: String) {
    object Phone : SetupRoutes("phone")
    object Home : SetupRoutes("home")
    object BusinessDetails : SetupRoutes("business_details")
    object Profile : SetupRoutes("profile")
    object Settings : SetupRoutes("settings")
    object Preview : SetupRoutes("preview")
    object SafetyPrivacy : SetupRoutes("safety_privacy")
    object InvoiceSettings : SetupRoutes("invoice_settings")
    object Apps : SetupRoutes("apps")
    object PromotionPage : SetupRoutes("promotion_page")
    object Promotion : SetupRoutes("promotion")
    object StoragePermission : SetupRoutes("storage_permission")
    object Review : SetupRoutes("review")
    object CompanyDetails : SetupRoutes("company_details")
    /**
     * Business carries the CompanyDetails string, so both open the same destination, and changing
     * company_details moves both.
     */
    object Business : SetupRoutes(CompanyDetails.route)
    object Item : SetupRoutes("item_details")
    /**
     * The braces mark a navigation argument: the pattern is "item_details/{item_position}", and
     * editing row 2 navigates to "item_details/2".
     */
    object ItemDetails : SetupRoutes(Item.route + "/{item_position}")
    object ContactDetails : SetupRoutes("contact_details")
    /**
     * Client reaches the contact_details destination, as Business does for company_details.
     */
    object Client : SetupRoutes(ContactDetails.route)
    object MigrationDetails : SetupRoutes("migration_details")
    object CurrencySearch : SetupRoutes("currency_search")
    object Signup : SetupRoutes("signup_bottom_sheet")
    /** The settings header opens the sign-up sheet. */
    object Subscription : SetupRoutes(Signup.route)
}
