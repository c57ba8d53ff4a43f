/*
 * Holds the paged customer list and the search text for the contacts screen. The init block starts
 * one collection of repository results for the restored text and copies every change of searchText
 * into the SavedStateHandle. Each search or refresh cancels the running collection before starting
 * a new one, so only the latest query writes into contacts.
 */
package app.contacts.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.customer.CustomerListObj
import app.contact.paging.CustomerRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CustomerListViewModel(
    val contactRepo: CustomerRepository,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val contacts: MutableStateFlow<PagingData<CustomerListObj>> = MutableStateFlow(PagingData.empty())
    /**
     * The same flow object as contacts, not a copy, so readers of either name see every emission.
     */
    val contactList: MutableStateFlow<PagingData<CustomerListObj>> = this.contacts
    val searchText: MutableStateFlow<String> = MutableStateFlow(
        this.savedStateHandle.get<String>(KEY_SEARCH_TEXT) ?: "",
    )

    private var loadJob: Job? = null

    init {
        // Kept in loadJob so the first refresh can cancel this initial collection.
        loadJob = viewModelScope.launch {
            contactRepo.getCustomers(searchText.value).collectLatest { contacts.value = it }
        }
        // Keeps the search text across process death
        viewModelScope.launch {
            searchText.collectLatest { savedStateHandle[KEY_SEARCH_TEXT] = it }
        }
    }

    /**
     * Each call replaces the previous collection that writes into `contacts`.
     */
    fun getFilteredCustomerList() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The query is read from searchText.value when this runs, so search writes the text
            // first and then calls this.
            contactRepo.getCustomers(searchText.value).collectLatest { contacts.value = it }
        }
    }

    /** The module screen's search: keeps the text and loads the matching customers. */
    fun search(text: String) {
        searchText.value = text
        getFilteredCustomerList()
    }

    companion object {
        private const val KEY_SEARCH_TEXT = "search_text"
    }
}
