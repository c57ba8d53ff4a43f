/*
 * Gives the invoice screen its navigation targets by aliasing the routes and destinations of
 * SetupRoutes, so both sets of names lead to the same destinations.
 */
package app.invoice.ui2

import app.navigation.SetupRoutes

/**
 * The guest graph's routes (app.navigation.SetupRoutes) under the names the invoice screen
 * (app/transaction) opens them by. A new item opens the item sheet at position -1.
 */
object InvoiceRoutes {
    val addClientRoute = SetupRoutes.Client.route
    val currencyRoute = SetupRoutes.CurrencySearch.route
    val newItemRoute = SetupRoutes.Item.route

    /**
     * Unlike the three route strings above, these hold the SetupRoutes entries themselves.
     */
    val ClientCreationScreen = SetupRoutes.Client
    val BusinessCreationScreen = SetupRoutes.Business
    val ChooseCurrencyScreen = SetupRoutes.CurrencySearch
    val StorageMigrationScreen = SetupRoutes.MigrationDetails

    object ItemCreationScreen {
        /**
         * The position goes in as a path segment, so a route R becomes "R/-1".
         */
        val route = "$newItemRoute/-1"
    }

    // Both the creation and the preview open the one settings screen of the guest graph
    object SettingsScreen {
        val INVOICE_CREATION_SETTINGS = SetupRoutes.InvoiceSettings.route
        val INVOICE_PREVIEW_SETTINGS = SetupRoutes.InvoiceSettings.route
    }
}
