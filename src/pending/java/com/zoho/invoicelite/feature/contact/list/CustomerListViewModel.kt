/*
 * Exposes a paged contact list and keeps a search string in SavedStateHandle so it survives
 * recreation. Construction starts two coroutines: one copies each PagingData the repository emits
 * into allContacts, and the other writes every searchText value back under "search_text", the key
 * its starting value is read from.
 */
package com.zoho.invoicelite.feature.contact.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData

import contactdata.ContactRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CustomerListViewModel(
    private val contactRepo: ContactRepository,
    var savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val allContacts = MutableStateFlow(PagingData.empty<Any>())

    /**
     * This is the same flow object as allContacts, so it carries every page the repository emits.
     */
    var displayedContacts: MutableStateFlow<PagingData<Any>> = allContacts

    private val searchText = MutableStateFlow(savedStateHandle.get<String>("search_text") ?: "")

    init {
        viewModelScope.launch {
            // collectLatest cancels work on an older emission when a newer one arrives. Here the
            // work is only an assignment, so the newest PagingData always ends up in the flow.
            contactRepo.getContacts().collectLatest { allContacts.value = it }
        }
        viewModelScope.launch {
            // Keep the search text in the saved state so it survives recreation
            searchText.collectLatest { value ->
                savedStateHandle["search_text"] = value
            }
        }
    }
}
