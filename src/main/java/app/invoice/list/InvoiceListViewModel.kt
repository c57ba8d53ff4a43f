/*
 * Drives the invoice list screen by feeding one flow of paged invoices. At start a Pager with a
 * remote mediator and the list paging source fills that flow. A search cancels the running pager
 * job and starts a search pager that writes to the same flow. Header state (outstanding amount,
 * error) and the search text start from SavedStateHandle and are written back on every change. The
 * amount is requested under sync id 1, and the handleSuccess and showError overrides fold results
 * into the header state.
 */
package app.invoice.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.invoice.InvoiceDetails
import mapper.toInvoiceDetailsFromEntity
import mapper.toInvoiceDetails as toInvoiceDetailsFromNetwork
import app.invoice.remote.InvoiceListPagingSourceFactory
import app.invoice.remote.InvoicesRemoteMediator as InvoiceRemoteMediator
import app.invoice.remote.InvoiceRemoteRepo
import app.invoice.remote.InvoiceSearchPagingSourceFactory
import app.result.Result
import core.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import androidx.paging.cachedIn
import androidx.paging.ExperimentalPagingApi
import androidx.paging.map
import androidx.paging.PagingConfig
import androidx.paging.Pager

import androidx.paging.PagingData

@OptIn(ExperimentalPagingApi::class)
class InvoiceListViewModel(private val repository: InvoiceRemoteRepo,
                           private val savedStateHandle:SavedStateHandle) : BaseViewModel() {

    // Starts with an empty page list until the pager delivers data
    private val mutableState: MutableStateFlow<PagingData<InvoiceDetails>> =
        MutableStateFlow(PagingData.empty())
    /**
     * Exposes the same flow that invoices returns.
     */
    val state = mutableState

    /**
     * Restored from the "details" key when present, so a recreated model keeps the amount and
     * error; otherwise it starts empty.
     */
    private val detailsState:MutableStateFlow<DashboardUiState> =
        MutableStateFlow(savedStateHandle.get<DashboardUiState>("details") ?: DashboardUiState()
        )

    /**
     * Read-only view of detailsState, collected in init to copy every change into saved state.
     */
    private val outStandingAmountState = detailsState.asStateFlow()
    /**
     * Restored from the "search_text" key, or empty when nothing was saved.
     */
    private val searchTextState = MutableStateFlow(
        savedStateHandle.get<String>("search_text") ?: ""
    )
    /**
     * Holds the collector of the current pager, so a new search can cancel it before starting
     * another.
     */
    private var pagingJob: Job? = null

    init {
        val invoiceDetails = detailsState.value
        // Fetches only when no amount was restored: a fresh start gives null and fetches, while a
        // restored non-blank amount skips the request.
        if (invoiceDetails.totalOutStandingAmount.isNullOrBlank()) {
            // Sync id 1 is the only id handleSuccess acts on, so the result lands in
            // totalOutStandingAmount.
            sendApiRequest(1, false) {
                repository.fetchFormatSettings()
            }
        }
        // First pager: the mediator gets the local source, preferences and remote API, and the
        // list factory supplies the paging source.
        pagingJob = viewModelScope.launch {
            val config = PagingConfig(200)
            val remoteMediator = InvoiceRemoteMediator(
                repository.localDataSource,
                repository.preferenceRepo,
                repository.remoteApi
            )
            val pagingSourceFactory = InvoiceListPagingSourceFactory(repository)
            // cachedIn keeps loaded pages in viewModelScope; collectLatest drops the mapping of an
            // older generation once a newer one arrives.
            Pager(config, null, remoteMediator, pagingSourceFactory).flow.cachedIn(viewModelScope)
                .collectLatest {
                    // Each generation is mapped from stored entities to InvoiceDetails and
                    // replaces the previous value.
                    mutableState.value = it.map { invoice ->
                        invoice.toInvoiceDetailsFromEntity()!!
                    }
                }
        }
        viewModelScope.launch {
            // Separate launch needed: collecting a StateFlow never completes, so the search-text
            // collector below would otherwise never start.
            launch {
                outStandingAmountState.collectLatest { savedStateHandle["details"] = it }
            }
            searchTextState.collectLatest { savedStateHandle["search_text"] = it }
        }
    }

    fun getFilteredInvoiceList() {
        // Cancelling stops the old collectLatest, so the earlier pager can no longer overwrite
        // mutableState once the search pager runs.
        pagingJob?.cancel()
        pagingJob = viewModelScope.launch {
            // Read once when the job starts; later edits apply only on the next call.
            val searchText = searchTextState.value
            val config = PagingConfig(200)
            val pagingSourceFactory = InvoiceSearchPagingSourceFactory(repository, searchText)
            // No mediator here: search pages come straight from the factory and are mapped from
            // network models.
            Pager(config, null, null, pagingSourceFactory).flow.cachedIn(viewModelScope)
                .collectLatest {
                    mutableState.value = it.map { invoice ->
                        invoice.toInvoiceDetailsFromNetwork()
                    }
                }
        }
    }

    /**
     * Loading changes are ignored by this model.
     */
    override fun setLoading(isLoading: Boolean, silent: Boolean) {}

    /**
     * An error from any sync id is stored in errorState and keeps the last amount.
     */
    override fun showError(error: Result.Error, syncId: Int) {
        detailsState.update {
            it.copy(errorState = error.error)
        }
    }

    override suspend fun handleSuccess(result: Result.Success<*>, syncId: Int) {
        when (syncId) {
            1 -> {
                detailsState.update {
                    // A non-String payload becomes null through the safe cast, so a later restore
                    // would see a blank amount and fetch again.
                    it.copy(totalOutStandingAmount = result.data as? String)
                }
            }
        }
    }

    /** The pages the list shows: Room's, or the search's. */
    val invoices: StateFlow<PagingData<InvoiceDetails>> get() = mutableState

    /** The outstanding amount header's state. */
    val uiState: StateFlow<DashboardUiState> get() = outStandingAmountState

    /** The search text, shared with the search bar. */
    val searchQuery: MutableStateFlow<String> get() = searchTextState

    /** Shows the invoices that match query. */
    fun search(query: String) {
        // Must come first: getFilteredInvoiceList reads searchTextState.value when its job starts.
        searchTextState.value = query
        getFilteredInvoiceList()
    }

    /** Fetches the outstanding amount again (sync id 1), as the list opens. */
    fun executeScheduleApi() {
        // Same request as in init, but sent whether or not an amount is already present.
        sendApiRequest(1, false) {
            repository.fetchFormatSettings()
        }
    }
}
