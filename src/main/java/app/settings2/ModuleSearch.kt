/*
 * The modules screen's shared search. Each function stores the query before filtering, so the
 * filter sees it; items are filtered in a viewModelScope coroutine and customers inline.
 */
package app.settings2

import androidx.lifecycle.viewModelScope
import app.contacts.ui.CustomerListViewModel
import app.itemlist.FilterItemsJob
import app.itemlist.ItemsListViewModel
import kotlinx.coroutines.launch

/** Shows the items that match query (the modules screen's shared search). */
fun ItemsListViewModel.search(query: String) {
    searchText.value = query
    viewModelScope.launch { FilterItemsJob(this@search).run() }
}

/** Shows the customers that match query (the modules screen's shared search). */
fun CustomerListViewModel.search(query: String) {
    searchText.value = query
    getFilteredCustomerList()
}
