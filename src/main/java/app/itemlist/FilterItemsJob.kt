/*
 * Publishes the repository's items, filtered by the owner's search text, into the owner's items
 * flow, cached in the owner's scope.
 */
package app.itemlist

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import item.data.ItemRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

class FilterItemsJob(private val owner: ItemsListViewModel) {

    suspend fun run() {
        val repo: ItemRepositoryImpl = owner.repository

        // Reads the search text only once, so a later edit needs a new run.
        repo.getFilteredItems(owner.searchText.value)
            .cachedIn(owner.viewModelScope)
            .collectLatest {
                owner.items.value = it
            }
    }
}
