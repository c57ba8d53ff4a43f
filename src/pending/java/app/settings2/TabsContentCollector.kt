/*
 * Mirrors into state the search text of the list chosen by tabIndex: 0 follows
 * repository.searchTextState, 1 follows feed.searchText, and 2 follows settingsStore.searchText.
 * collect suspends for as long as that flow is collected, and any other index returns at once.
 */
package app.settings2

import androidx.compose.runtime.MutableState
import app.contacts.ui.CustomerListViewModel
import app.invoice.list.InvoiceListViewModel
import app.itemlist.ItemsListViewModel

class TabsContentCollector(
    val tabIndex: Int,
    val repository: InvoiceListViewModel,
    val feed: ItemsListViewModel,
    val settingsStore: CustomerListViewModel,
    val state: MutableState<String>
) {
    suspend fun collect() {
        when (tabIndex) {
            0 -> repository.searchTextState.collect {
                state.value = it
            }

            1 -> feed.searchText.collect {
                state.value = it
            }

            2 -> settingsStore.searchText.collect {
                state.value = it
            }
        }
    }
}
