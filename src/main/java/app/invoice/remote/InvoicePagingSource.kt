/*
 * Loads pages of invoices from the server into the local database for Paging's RemoteMediator.
 * load first asks fetchKey for a page number, which can instead hand back a finished
 * MediatorResult that load returns as is. Otherwise load builds query parameters from the stored
 * filter preference and calls the API on the IO dispatcher. On success it stores one remote key
 * row per invoice and then the invoices themselves. On a refresh it first clears the keys and the
 * invoice table. A failed call becomes MediatorResult.Error.
 */
package app.invoice.remote

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import app.entity.InvoiceEntity
import app.entity.RemoteKeysEntity
import app.error.state.ErrorState
import app.invoice.details.InvoiceDetailsLocalDataSourceImpl
import app.invoice.details3.AttachmentDownloader
import app.network.ApiResult
import app.network.safeApiCall
import app.preferences.PreferenceRepository
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapper.toInvoiceEntity
import app.invoice.details.ClearModuleKeysSuspend
import app.invoice.details.DeleteInvoiceTableSuspend
import app.invoice.details.InsertRemoteSuspend
import app.invoice.details3.getAllInvoicesCoroutine

@OptIn(ExperimentalPagingApi::class)
class InvoicesRemoteMediator(
    internal val dataSource: InvoiceDetailsLocalDataSourceImpl,
    private val preferenceRepo: PreferenceRepository,
    private val api: AttachmentDownloader
) : RemoteMediator<Int, InvoiceEntity>() {
    private val firstPageIndex = 1
    override suspend fun load(loadType: LoadType, state: PagingState<Int, InvoiceEntity>): MediatorResult {
        // fetchKey either returns a Success from a branch that has nothing to load or yields a
        // page number, so any value that is not a Success is cast to Int.
        val page = when (val pageKeyData = fetchKey(loadType, state)) {
            is MediatorResult.Success -> return pageKeyData
            else -> pageKeyData as Int
        }
        // Any preference other than "UNPAID" or "PAID" falls through to "Status.All".
        val params = HashMap<String, String>().apply {
            put("formatneeded", "true")
            put(
                "filter_by", when (preferenceRepo.invoiceFilterPreference) {
                    "UNPAID" -> "Status.Unpaid"
                    "PAID" -> "Status.Paid"
                    else -> "Status.All"
                }
            )
        }
        // The page size comes from the PagingConfig, so the server page length matches what the
        // Pager asked for.
        val response = safeApiCall(Dispatchers.IO) { getAllInvoicesCoroutine(api, page, state.config.pageSize, params) }
        return when (response) {
            is ApiResult.Failure -> {
                // The error code and message travel as an ErrorState JSON string in the exception
                // message.
                MediatorResult.Error(Exception(Gson().toJson(ErrorState(response.code, response.errorMessage), ErrorState::class.java)))
            }

            is ApiResult.Success -> {
                // The end is reached only when hasMorePage is explicitly false. A missing value or
                // pageContext makes the null comparison false, so paging keeps going.
                val isEndReached = response.value?.pageContext?.hasMorePage == false
                // Both clears run before the inserts below, so a refresh leaves only the freshly
                // fetched page in the tables.
                if (loadType == LoadType.REFRESH) {
                    ClearModuleKeysSuspend(dataSource)()
                    DeleteInvoiceTableSuspend(dataSource)()
                }
                // For example, page 3 with more pages gives nextKey 4 and prevKey 2. Page 1 always
                // gets prevKey null, and the last page gets nextKey null.
                val nextPage = if (isEndReached) null else page + 1
                val prevPage = if (page == firstPageIndex) null else page - 1
                // Every invoice on the page gets the same prevKey and nextKey, so the key loaders
                // in fetchKey can start from any invoice on that page.
                InsertRemoteSuspend(response.value?.invoices?.map {
                    RemoteKeysEntity(
                        repoId = it.invoice_id, moduleConstant = "invoice", prevKey = prevPage, nextKey = nextPage
                    )
                }, dataSource)()
                // The start id uses the page number the server reports. For example, perPage 20
                // and page 3 give 20 * 2 + 1 = 41, and with no pageContext it is 0.
                val startId = if (response.value?.pageContext == null) 0 else {
                    (response.value?.pageContext!!.perPage * (response.value?.pageContext!!.page - 1)) + 1
                }
                // If the invoice list is null, nothing is inserted, but Success is still returned
                // below.
                response.value?.invoices?.let { invoices ->
                    dataSource.insertInvoiceList(invoices.mapTo(ArrayList()) { it.toInvoiceEntity() }, startId)
                }

                MediatorResult.Success(endOfPaginationReached = isEndReached)
            }
        }
    }

    // Returns the page number to load, or a finished MediatorResult when there is nothing to load.
    suspend fun fetchKey(
        loadType: LoadType,
        state: PagingState<Int, InvoiceEntity>
    ): Any {
        val pageKeyData: Any = when (loadType) {
            LoadType.REFRESH -> {
                // With a stored key, the page is the key's nextKey minus one; for example, nextKey
                // 5 reloads page 4. With no key or no nextKey, the refresh starts from page 1.
                val remote = withContext(Dispatchers.IO) { RefreshRemoteKeyLoader(state, this@InvoicesRemoteMediator) }
                remote?.nextKey?.minus(1) ?: firstPageIndex
            }

            LoadType.PREPEND -> {
                val remote = withContext(Dispatchers.IO) { FirstRemoteKeyLoader(state, this@InvoicesRemoteMediator) }
                // A missing prevKey, which includes any row from page 1, ends the prepend here
                // without a request, reporting endOfPaginationReached false.
                remote?.prevKey ?: return MediatorResult.Success(endOfPaginationReached = false)
            }

            LoadType.APPEND -> {
                val remote = withContext(Dispatchers.IO) { LastRemoteKeyLoader(state, this@InvoicesRemoteMediator) }
                // A missing nextKey, stored when the last page was reached, ends appending with
                // endOfPaginationReached true.
                remote?.nextKey ?: return MediatorResult.Success(endOfPaginationReached = true)
            }
        }
        return pageKeyData
    }
}
