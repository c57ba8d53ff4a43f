package app.invoice.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.invoice.InvoiceDetails
import app.invoice.mapper.toInvoiceDetailsFromEntity
import app.invoice.mapper.toInvoiceDetailsFromNetwork
import app.invoice.remote.InvoiceListPagingSourceFactory
import app.invoice.remote.InvoiceRemoteMediator
import app.invoice.remote.InvoiceRemoteRepo
import app.invoice.remote.InvoiceSearchPagingSourceFactory
import app.result.Result
import core.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import t5.v1_2
import t5.w0_2
import t5.w1_2
import t5.x0_2
import t5.x1_2
import t5.y1_2

class InvoiceListViewModel(private val repository: InvoiceRemoteRepo,
                           private val savedStateHandle:SavedStateHandle) : BaseViewModel() {

    // Starts with an empty page list until the pager delivers data
    private val mutableState: MutableStateFlow<y1_2<InvoiceDetails>> =
        MutableStateFlow(y1_2(flowOf(w0_2.d_2<InvoiceDetails>(emptyList())), y1_2.e, y1_2.f, x1_2.e))
    val state = mutableState

    /**
     * Restored from saved state, so a recreated view model keeps the amount and error.
     */
    private val detailsState:MutableStateFlow<DashboardUiState> =
        MutableStateFlow(savedStateHandle.a<DashboardUiState>("details") ?: DashboardUiState()
        )

    private val outStandingAmountState = detailsState.asStateFlow()
    private val searchTextState = MutableStateFlow(
        savedStateHandle.a<String>("search_text") ?: ""
    )

    init {
        val invoiceDetails = detailsState.value
        // Fetches only when no amount was restored; sync id 1 sends the result to handleSuccess.
        if (invoiceDetails.totalOutStandingAmount.isNullOrBlank()) {
            sendApiRequest(1, false) {
                repository.fetchFormatSettings()
            }
        }
        viewModelScope.launch {
            val config = w1_2(200, 58)
            // The mediator loads from the API into the local daos, and pages are read from there,
            // so items map from entities.
            val remoteMediator = InvoiceRemoteMediator(
                repository.apiService,
                repository.remoteKeyDao,
                repository.invoiceDao
            )
            val pagingSourceFactory = v1_2(InvoiceListPagingSourceFactory(repository), null)
            t5.m_2.a(x0_2(pagingSourceFactory, config, remoteMediator).e, viewModelScope)
                .collectLatest {
                    mutableState.value = q7.s_2.b(it) { invoice ->
                        invoice.toInvoiceDetailsFromEntity()
                    }
                }
        }
        // collectLatest on a StateFlow never returns, so the inner launch is needed or the search
        // text would never be saved.
        viewModelScope.launch {
            launch {
                outStandingAmountState.collectLatest { savedStateHandle.d(it, "details") }
            }
            searchTextState.collectLatest { savedStateHandle.d(it, "search_text") }
        }
    }

    fun getFilteredInvoiceList() {
        viewModelScope.launch {
            val searchText = searchTextState.value
            val config = w1_2(200, 62)
            val pagingSourceFactory = v1_2(InvoiceSearchPagingSourceFactory(repository, searchText), null)
            // Search pages come straight from the network with no mediator, so items map from
            // network models.
            t5.m_2.a(x0_2(pagingSourceFactory, config, null).e, viewModelScope)
                .collectLatest {
                    mutableState.value = q7.s_2.b(it) { invoice ->
                        invoice.toInvoiceDetailsFromNetwork()
                    }
                }
        }
    }

    override fun setLoading(isLoading: Boolean, silent: Boolean) {}

    /**
     * Only the error is replaced; a loaded amount stays.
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
                    // A non-String result leaves the amount null, so the next creation fetches
                    // again.
                    it.copy(totalOutStandingAmount = result.data as? String)
                }
            }
        }
    }
}
