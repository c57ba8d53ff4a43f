/*
 * Two composables for the invoice list: a search bar that forwards to SearchContent, and an
 * empty-list message chosen from the saved filter.
 */
package app.invoice.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import app.invoice.search.EmptyOrNoResultState
import app.invoice.search.SearchContent
import app.navigation.Screen
import app.settings2.SettingsViewModel
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The list's search bar; a search runs onSearch. */
@Composable
fun ListTopBar(
    module: String,
    navController: NavController,
    showBottomSheet: MutableState<Boolean>,
    searchText: MutableStateFlow<String>,
    onSearch: () -> Unit,
    isVoiceSearch: Boolean,
    viewModel: SettingsViewModel
) {
    // The search callback runs as a coroutine in this composable's scope rather than inline, and
    // is cancelled if ListTopBar leaves composition before it runs.
    val scope = rememberCoroutineScope()
    SearchContent(module, navController, showBottomSheet, searchText, { scope.launch { onSearch() } }, isVoiceSearch, viewModel)
}

/**
 * The empty invoice list: "no result" for a search, else the message of the saved filter and a
 * button that creates an invoice.
 */
@Composable
fun InvoiceEmptyListMessage(viewModel: SettingsViewModel, searchText: String, navController: NavController) {
    // Only exact matches count: "PAID" or "UNPAID" pick their own message, while "ALL", null or
    // any other value falls back to the general one.
    val titleResId = when (viewModel.preferences.selectedFilter) {
        "PAID" -> R.string.empty_paid_invoice_list_error
        "UNPAID" -> R.string.empty_unpaid_invoice_list_error
        else -> R.string.empty_invoice_list_error
    }
    EmptyOrNoResultState(searchText, "invoice", titleResId) {
        navController.navigate(Screen.CreateInvoiceScreen.instance.route)
    }
}
