/*
 * Fills the local customer cache from the remote contact list, page by page, as a Paging
 * RemoteMediator. load asks getPageKey for the page to fetch, or for an early Success when there
 * is nothing to load, and then requests that page of active contacts using the configured page
 * size. A failed call becomes MediatorResult.Error carrying the ErrorState as JSON, and a
 * successful REFRESH first clears the cached customers and remote keys. Each fetched contact then
 * gets a remote-keys row holding the page's neighbour numbers, which getPageKey reads back to
 * choose later pages.
 */
package app.contact.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.customer.datasource.ClearCustomersJob
import app.customer.datasource.ClearRemoteKeysJob
import app.customer.datasource.CustomerLocalDataSource
import app.customer.datasource.InsertCustomerListJob
import app.customer.datasource.InsertRemoteJob
import app.customer.datasource.RemoteKeysFetch
import app.customer.remote.CustomerRemoteHolder
import app.entity.CustomerEntity
import app.entity.RemoteKeysEntity
import app.error.state.ErrorState
import app.mapper.toSettingsModel
import app.network.ApiResult
import app.network.model.ContactsPage
import app.network.safeApiCall
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OptIn(ExperimentalPagingApi::class)
internal class ContactRemoteMediator(
    private val dataSource: CustomerLocalDataSource,
    private val customerRemote: CustomerRemoteHolder,
) : RemoteMediator<Int, CustomerEntity>() {
    // start paging with the first page
    private val initialPage = 1

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, CustomerEntity>
    ): MediatorResult {


        // getPageKey yields either a Success to return unchanged or an Int page. It never yields
        // null here, because REFRESH falls back to initialPage and PREPEND and APPEND return a
        // Success when no key exists.
        val page: Int =
            when (val pageKey = getPageKey(loadType, state)) {
                is MediatorResult.Success -> return pageKey
                else -> pageKey as Int
            }

        val params = hashMapOf(
            "formatneeded" to "true",
            "filter_by" to "Status.Active",
        )

        val apiResponse = safeApiCall(
            dispatcher = Dispatchers.IO,
            apiCall = {
            customerRemote.remoteDataSource.getCustomers(
                page,
                state.config.pageSize,
                params
            )
        })
        if (apiResponse is ApiResult.Failure) {
            val errorState = ErrorState(
                errorCode = apiResponse.code,
                message = apiResponse.errorMessage
            )
            // Serializing ErrorState with Gson puts the error code and message into the exception
            // message as JSON.
            val errorMessage = Gson().toJson(errorState, ErrorState::class.java)
            return MediatorResult.Error(Exception(errorMessage))
        }

        // Paging ends only when hasMorePage is explicitly false; a null page or a null page
        // context counts as more pages being available.
        val repos =
            (apiResponse as ApiResult.Success<*>).value as ContactsPage?
        val endOfPaginationReached = repos?.pageContext?.hasMorePage == false


        // Clearing runs before the inserts below, so after a refresh the cache holds only the
        // freshly fetched page.
        if (loadType == LoadType.REFRESH) {
            // a refresh starts over: drop the cached customers and their remote keys
            withContext(dataSource.ioDispatcher) { ClearCustomersJob(dataSource).execute() }
            withContext(dataSource.ioDispatcher) { ClearRemoteKeysJob(dataSource).execute() }
        }
        // For page 3 the keys are 2 and 4. Page 1 gets no previous key, and the next key is
        // dropped once the end is reached.
        val prevKey = if (page == initialPage) null else page.minus(1)
        val nextKey = if (endOfPaginationReached) null else page.plus(1)
        // Every contact on the page shares the same keys, stored under its contactId, which is the
        // id that RemoteKeysFetch looks up in getPageKey.
        val keys = repos?.contacts?.map {
            RemoteKeysEntity(
                repoId = it.contactId,
                moduleConstant = "contacts",
                prevKey = prevKey,
                nextKey = nextKey
            )
        }
        withContext(dataSource.ioDispatcher) { InsertRemoteJob(keys, dataSource).execute() }
        repos?.let {
            // Inside run, this.page is the page context's page and not the local page. The result
            // is the 1-based position of the page's first contact: page 3 with perPage 50 gives
            // 101, and the value is 0 when there is no page context.
            it.contacts?.let { contacts ->
                val currentI = repos.pageContext?.run {
                    (this.page - 1) * perPage + 1
                } ?: 0

                withContext(dataSource.ioDispatcher) {
                    InsertCustomerListJob(
                        currentI,
                        ArrayList(contacts.map {
                            it.toSettingsModel()
                        }),
                        dataSource
                    ).execute()
                }
            }
        }

        return MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
    }

    /**
     * Returns the page to load, or a [MediatorResult.Success] when there is nothing to load.
     * REFRESH continues from the remote keys of the item closest to the anchor position, or from
     * the first page; PREPEND and APPEND use the remote keys of the first and last loaded items.
     */
    suspend fun getPageKey(
        loadType: LoadType,
        state: PagingState<Int, CustomerEntity>
    ): Any? {
        return when (loadType) {
            LoadType.REFRESH -> {
                val remote =
                    withContext(Dispatchers.IO) {
                        // On the first load there is no anchor position, so remote stays null and
                        // loading starts at initialPage.
                        state.anchorPosition?.let { anchorPosition ->
                            state.closestItemToPosition(anchorPosition)?.contactId?.let { repoId ->
                                withContext(dataSource.ioDispatcher) {
                                    RemoteKeysFetch(
                                        dataSource,
                                        repoId
                                    ).execute()
                                }
                            }
                        }
                    }
                // An item stored with nextKey 5 came from page 4. When no keys are found, or the
                // stored nextKey is null, loading restarts at page 1.
                remote?.nextKey?.minus(1) ?: initialPage
            }
            LoadType.PREPEND -> {
                val remote = withContext(Dispatchers.IO) {
                    // The first item of the first non-empty page marks the top of the loaded data.
                    state.pages.firstOrNull { it.data.isNotEmpty() }
                        ?.data?.firstOrNull()
                        ?.let { customer ->
                            withContext(dataSource.ioDispatcher) { RemoteKeysFetch(dataSource, customer.contactId).execute() }
                        }
                }
                // A null prevKey on stored keys means page 1 is already loaded, so paging ends.
                // With no keys at all, the result is a Success that does not end paging, and
                // nothing is fetched.
                remote?.prevKey
                    ?: return MediatorResult.Success(endOfPaginationReached = remote != null)
            }
            LoadType.APPEND -> {
                val remote = withContext(Dispatchers.IO) {
                    state.pages.lastOrNull { it.data.isNotEmpty() }
                        ?.data?.lastOrNull()
                        ?.let { customer ->
                            withContext(dataSource.ioDispatcher) { RemoteKeysFetch(dataSource, customer.contactId).execute() }
                        }
                }
                // Mirrors PREPEND at the bottom: a stored null nextKey means the last page was
                // loaded, so paging ends there.
                remote?.nextKey
                    ?: return MediatorResult.Success(endOfPaginationReached = remote != null)
            }
        }
    }


}
