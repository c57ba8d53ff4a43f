package com.zoho.invoicelite.feature.item.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import hd.ItemRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import td.ItemsListLoader
import yc.PreferenceRepository

class ItemsListViewModel(
    private val itemRepository: ItemRepository,
    private var preferenceRepo: PreferenceRepository,
    private var savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Starts as empty untyped paging data, so collectors see an empty list until a new value is
     * emitted.
     */
    val itemsState = MutableStateFlow(PagingData.empty<Any>())

    /**
     * Points to the same flow object as itemsState; only this class can reassign it.
     */
    var items = itemsState
        private set

    /**
     * Restores the query saved under "search_text", or starts with an empty query when none was
     * saved.
     */
    val searchText = MutableStateFlow(savedStateHandle.get<String>("search_text") ?: "")

    init {
        // Runs ItemsListLoader as the coroutine body in viewModelScope, so it is cancelled when
        // the view model is cleared.
        viewModelScope.launch(block = ItemsListLoader(this@ItemsListViewModel, null))
    }

    init {
        viewModelScope.launch {
            // Keep the current query in the saved state
            searchText.collectLatest {
                // The restored initial query is also written back, since a state flow emits its
                // current value to each new collector.
                savedStateHandle["search_text"] = it
            }
        }
    }
}
