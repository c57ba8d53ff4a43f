/*
 * Handles a back-or-clear press across three paged lists. If keyboardState is true, it only calls
 * focusManager. Otherwise, a non-blank search text is emptied, marked as cleared and reset on the
 * list for the current page, whose filter coroutine is then relaunched. With no search text, it
 * calls navController instead.
 */
package app.settings2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.e_2
import app.contacts.ui.CustomerListViewModel
import app.contacts.ui.GetFilteredCustomerListCoroutine
import app.invoice.list.FilteredInvoiceListContinuation
import app.invoice.list.InvoiceListViewModel
import app.itemlist.FilterItemsJob
import app.itemlist.ItemsListViewModel
import app.settings.ui.isNotBlankString
import i1.n_2
import kotlinx.coroutines.launch

class ClearSearchAction(
    private val focusManager: n_2,
    private val isSearchTextCleared: MutableState<Boolean>,
    private val invoiceListViewModel: InvoiceListViewModel,
    private val itemViewModel: ItemsListViewModel,
    private val contactViewModel: CustomerListViewModel,
    private val navController: e_2,
    private val keyboardState: MutableState<Boolean>,
    private val searchText: MutableState<String>,
    private val currentPage: MutableState<Int>
) : () -> Unit {
    // Hides the keyboard first, then clears an active search, otherwise navigates back
    override fun invoke() {
        // The keyboard check comes first, so a non-blank search survives a press made while
        // keyboardState is true and is cleared only on a later press.
        if (keyboardState.value) {
            focusManager.t(false)
        } else if (searchText.value.isNotBlankString()) {
            searchText.value = ""
            isSearchTextCleared.value = true
            focusManager.t(false)
            // The page index picks the list: 0 is invoices and 1 is items, while 2, 5 or -1 all
            // fall to contacts.
            when (currentPage.value) {
                0 -> {
                    this.invoiceListViewModel.searchText.l(null, "")
                    // The coroutine runs in viewModelScope, so it is cancelled when that view
                    // model is cleared.
                    this.invoiceListViewModel.viewModelScope.launch(
                        block = FilteredInvoiceListContinuation(
                            this.invoiceListViewModel,
                            null
                        ))
                }
                1 -> {
                    this.itemViewModel.searchText.l(null, "")
                    this.itemViewModel.viewModelScope.launch(
                        block = FilterItemsJob(
                            this.itemViewModel,
                            null
                        ))
                }
                else -> {
                    this.contactViewModel.searchText.l(null, "")
                    this.contactViewModel.viewModelScope.launch(
                        block = GetFilteredCustomerListCoroutine(
                            this.contactViewModel,
                            null
                        ))
                }
            }
        } else {
            navController.r()
        }
    }
}
