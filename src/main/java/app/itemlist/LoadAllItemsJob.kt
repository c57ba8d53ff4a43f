/*
 * Publishes each paged result of the repository's full item list into the owner's items flow,
 * cached in the owner's scope.
 */
package app.itemlist

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest

class LoadAllItemsJob(private val owner: ItemsListViewModel) {

    suspend fun run() {

        owner.repository.getAllItems()
            .cachedIn(owner.viewModelScope)
            .collectLatest {
                owner.items.value = it
            }
    }
}
