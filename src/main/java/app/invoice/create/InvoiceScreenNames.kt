/*
 * Shorter names for the invoice screen's view model and state, a readiness check, and the route
 * strings it navigates to. The picker routes are built by appending a picker kind to the
 * autocomplete screen's base route.
 */
package app.invoice.create

import app.navigation.Screen
import invoice.tax.Tax

/**
 * The names under which the invoice-creation screen's files call its view model and its state.
 */
typealias InvoiceViewModel = InvoiceCreationViewModel

typealias InvoiceUiState = AddEditInvoiceUiState

/**
 * The form is ready once the edit page (or the invoice being edited) has loaded.
 */
val AddEditInvoiceUiState.isReady: Boolean
    get() = details != null

/**
 * The tax's id, as the calculator and the tax sheets name it.
 */
val Tax.taxId: String
    get() = taxID

/**
 * The destinations the invoice form opens: the customer and item pickers and the settings.
 */
val CustomerListRoute: String = Screen.AutoCompleteSelectionScreen.instance.route + "/customer_auto_complete"

object CustomRoute {
    /**
     * The item picker shares the customer picker's base route and differs only in its suffix.
     */
    val LIST_OF_ITEMS: String = Screen.AutoCompleteSelectionScreen.instance.route + "/item_auto_complete"
}

object Route {
    // The form's gear opens the modules hub (invoices, items, customers), whose own gear opens the
    // settings; nothing else leads there.
    val SETTINGS: String = Screen.MoreModulesScreen.instance.route
}
