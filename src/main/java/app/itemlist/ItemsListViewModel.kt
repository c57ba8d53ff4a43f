package app.itemlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.preferences.PreferenceRepository
import item.data.ItemRepositoryImpl
import app.entity.ItemEntity as Item
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ItemsListViewModel(
    internal val repository: ItemRepositoryImpl,
    internal val preferenceRepo: PreferenceRepository,
    internal val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Starts empty so collectors have a value at once; the load and filter jobs both overwrite it.
     */
    internal val items =
        MutableStateFlow<PagingData<Item>>(PagingData.empty())

    internal val itemsFlow: StateFlow<PagingData<Item>> = items

    /**
     * Restored from saved state under the key the init block writes; empty when nothing was saved.
     */
    internal val searchText =
        MutableStateFlow(
            savedStateHandle.get<String>("search_text") ?: ""
        )

    private var loadJob: Job? = null

    init {
        loadJob = viewModelScope.launch {
            LoadAllItemsJob(this@ItemsListViewModel).run()
        }

        // Mirrors every change of the search text into the saved state.
        viewModelScope.launch {
            searchText.collectLatest {
                savedStateHandle["search_text"] =
                    it
            }
        }
    }

    /** The preferences, under the name that the list screen uses. */
    internal val preferences get() = preferenceRepo

    /** Lists the items that match the search text (all of them for an empty one). */
    fun getFilteredItemsList() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch { FilterItemsJob(this@ItemsListViewModel).run() }
    }

    fun search(text: String) {
        searchText.value = text
        getFilteredItemsList()
    }
}
