/*
 * Pages invoices from a search API into Paging 3, keyed by 1-based page number, and mirrors each
 * fetched page into a local table. load builds query parameters from the saved invoice filter and
 * runs the search on Dispatchers.IO through safeApiCall. On success it clears the invoice table,
 * inserts the page's mapped entities and returns the network items as the page. getRefreshKey
 * turns the page nearest the scroll anchor back into a key for reloads.
 */
package invoices

import mapper.toInvoiceEntity
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.invoice.details.InvoiceDetailsLocalDataSourceImpl
import app.invoice.model.NetworkInvoiceDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.preferences.PreferenceRepository
import app.network.ApiResult
import app.network.safeApiCall
import app.invoice.details3.AttachmentDownloader

class InvoicePagingSource(
    private val repository: AttachmentDownloader,
    private val remote: InvoiceDetailsLocalDataSourceImpl,
    private val userId: String,
    private val preferenceRepo: PreferenceRepository
) : PagingSource<Int, NetworkInvoiceDetails>() {

    /**
     * Derives the key from the neighbours of the page closest to the anchor. A page with prevKey 2
     * is page 3, and a page with no prevKey but nextKey 4 is also page 3. Returns null when there
     * is no anchor.
     */
    override fun getRefreshKey(state: PagingState<Int, NetworkInvoiceDetails>): Int? {
        return state.anchorPosition?.let { anchor ->
            val anchorPage = state.closestPageToPosition(anchor)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(
        pagingConfig: LoadParams<Int>
    ): LoadResult<Int, NetworkInvoiceDetails> {
        return try {
            val page = pagingConfig.key ?: 1
            val queryParams: MutableMap<String, String> = HashMap()
            queryParams["formatneeded"] = "true"
            // Unknown or absent preference values fall back to all statuses.
            queryParams["filter_by"] = when (preferenceRepo.invoiceFilterPreference) {
                "UNPAID" -> "Status.Unpaid"
                "PAID" -> "Status.Paid"
                else -> "Status.All"
            }
            val result = safeApiCall(
                Dispatchers.IO,
                apiCall = {
                    app.invoice.details3.searchInvoicesCoroutine(
                        repository, page, userId, HashMap(queryParams)
                    )
                }
            )
            when (result) {
                is ApiResult.Failure -> {
                    // A failed call gives an empty page with no keys, which ends paging in both
                    // directions rather than reporting an error.
                    LoadResult.Page(emptyList(), null, null)
                }

                is ApiResult.Success -> {

                    val invoiceResponse = result.value
                    val pageContext = invoiceResponse?.pageContext
                    // Check if we are at the last page
                    val endOfPaginationReached = pageContext?.hasMorePage == false
                    // Only an explicit hasMorePage of false ends paging, so a missing page context
                    // leaves nextKey open. count is the 1-based position of this page's first
                    // item: perPage 20 on page 3 gives 20*2+1 = 41, and it is 0 without a page
                    // context.
                    var count = if (pageContext == null) {
                        0
                    } else {
                        pageContext.perPage * (pageContext.page - 1) + 1
                    }

                    if (invoiceResponse != null && invoiceResponse.invoices != null) {
                        // The delete runs on the data source's own dispatcher and finishes before
                        // the new rows are inserted with their starting position.
                        withContext(remote.ioDispatcher) {
                            app.invoice.details.DeleteInvoiceTableSuspend(remote)()
                        }
                        val serviceList = invoiceResponse.invoices
                        val dbList = serviceList.map { service ->
                            service.toInvoiceEntity()
                        }
                        // Insert the networks list response into the db
                        remote.insertInvoiceList(ArrayList(dbList), count)
                    }
                    // Null or empty invoices also end paging, even if the server reported more
                    // pages.
                    if (invoiceResponse == null || invoiceResponse.invoices == null || invoiceResponse.invoices.isEmpty()) {
                        LoadResult.Page(emptyList(), null, null)
                    } else {
                        LoadResult.Page(
                            data = invoiceResponse.invoices,
                            prevKey = if (page == 1) null else page - 1,
                            nextKey = if (endOfPaginationReached) null else page + 1
                        )
                    }
                }
            }
        } catch (t: Exception) {
            // Any exception, including one from the database writes, is handed to Paging as a
            // LoadResult.Error.
            LoadResult.Error(t)
        }
    }
}
