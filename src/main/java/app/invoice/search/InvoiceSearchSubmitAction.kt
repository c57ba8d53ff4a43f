/*
 * Handles a search submit. Outside the invoice module it navigates to a search screen with the
 * current query. In the invoice module it only opens the filter drop-down.
 */
package app.invoice.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import kotlinx.coroutines.flow.MutableStateFlow

internal class InvoiceSearchSubmitAction(
    private val module: String,
    private val focusManager: FocusManager,
    private val navController: NavController,
    private val searchText: MutableStateFlow<String>,
    private val refreshTrigger: MutableState<Boolean>?,
    private val onSearch: () -> Unit,
    private val query: MutableState<String>,
    private val showInvoiceFilterDropDown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (module != "invoice") {
            focusManager.clearFocus()
            val searchText = query.value
            navController.navigateToSearch(module, query = searchText)
            // The search field text is emptied after navigating, and the refresh flag, if
            // supplied, is set true.
            this.searchText.value = ""
            refreshTrigger?.value = true
            onSearch.invoke()
            return
        }
        showInvoiceFilterDropDown.value = true
    }
}
