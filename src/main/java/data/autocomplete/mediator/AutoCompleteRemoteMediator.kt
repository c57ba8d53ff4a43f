/*
 * Fetches autocomplete pages for one module from the server and caches them with their page keys,
 * acting as the Paging RemoteMediator for that module. Each load picks a page number from the
 * remote key stored for an item already in the PagingState, requests that page, and on success
 * writes keys and items through the repository helpers. A failed request returns before the cache
 * is touched, so a failed refresh keeps the old data.
 */
package data.autocomplete.mediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.LoadType.APPEND
import androidx.paging.LoadType.PREPEND
import androidx.paging.LoadType.REFRESH
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.entity.AutoCompleteEntity
import app.entity.RemoteKeysEntity
import app.error.state.ErrorState
import app.network.ApiResult
import app.network.safeApiCall
import com.google.gson.Gson
import data.autocomplete.datasource.AutoCompleteRemoteDataSourceImpl
import data.autocomplete.datasource.getAutoCompleteDataSuspend
import data.autocomplete.repository.AutoCompleteRepository
import data.autocomplete.repository.clearAll
import data.autocomplete.repository.clearModule
import data.autocomplete.repository.persistItems
import data.autocomplete.repository.saveRemoteKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OptIn(ExperimentalPagingApi::class)
class AutoCompleteRemoteMediator(
    val repository: AutoCompleteRepository,
    private val dataSourceHolder: AutoCompleteRemoteDataSourceImpl,
    private val module: String
): RemoteMediator<Int, AutoCompleteEntity>()
{
    /**
     * Server pages are 1-based, and page 1 gets no previous key.
     */
    private val firstPage = 1

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, AutoCompleteEntity>
    ): MediatorResult {

        // REFRESH restarts around the anchor: an item whose stored nextKey is 4 reloads page 3,
        // and with no key or no nextKey the load starts at page 1.
        val page = when (loadType) {
                REFRESH -> {
                    val remoteKeys = withContext(Dispatchers.IO) {
                        getRefreshRemoteKeySuspend(state, this@AutoCompleteRemoteMediator)
                    }
                    remoteKeys?.nextKey?.minus(1) ?: firstPage
                }
                PREPEND -> {
                    val remoteKeys = withContext(Dispatchers.IO) {
                        getFirstRemoteKeySuspend(state, this@AutoCompleteRemoteMediator)
                    }
                    // A stored key with a null prevKey means the start was reached. When no key is
                    // found at all, endOfPaginationReached is false, because remoteKeys != null is
                    // false.
                    remoteKeys?.prevKey ?: return MediatorResult.Success(endOfPaginationReached = remoteKeys != null)
                }
                APPEND -> {
                    val remoteKeys = withContext(Dispatchers.IO) {
                        getLastRemoteKeySuspend(state, this@AutoCompleteRemoteMediator)
                    }
                    // The same rule holds at the end: a stored key with a null nextKey ends
                    // appending.
                    remoteKeys?.nextKey ?: return MediatorResult.Success(endOfPaginationReached = remoteKeys != null)
                }
            }

        //  PERFORM ACTUAL API CALL
        val hashMap: HashMap<String, String> = hashMapOf()
        // The page number goes out as a string query parameter together with the formatneeded
        // flag.
        hashMap["formatneeded"] = "true"
        hashMap["page"] = page.toString()

        // Only the two module constants map to an endpoint path.
        val endpoint = when (module) {
                "customer_auto_complete" -> "autocomplete/contact"
                "item_auto_complete" -> "autocomplete/product"
                else -> ""
            }

        // Make the API call
        val autoCompleteData = when (val result = safeApiCall(Dispatchers.IO) {
            getAutoCompleteDataSuspend(dataSourceHolder, endpoint, hashMap)
        })
        {
            is ApiResult.Success -> {
                result.value
            }
            is ApiResult.Failure -> {
                // The failure code and message travel as JSON in the exception text.
                val msg = ErrorState(result.code, result.errorMessage)
                return MediatorResult.Error(
                    Exception(Gson().toJson(msg, ErrorState::class.java))
                )
            }
        }

        // Clear tables if the load type is refresh type
        if (loadType == REFRESH) {
                // Tables are cleared only on REFRESH and only after a successful fetch, with
                // clearAll first and then clearModule, each on the repository dispatcher.
                withContext(repository.dispatcher) {
                    clearAll(repository)
                }
                withContext(repository.dispatcher) {
                    clearModule(repository, module)
                }
            }

        // Create the previous/next keys and the remote keys database object
        val endOfPaginationReached: Boolean = autoCompleteData?.pageContext?.hasMorePage == false
        // For page 3 this gives prevKey 2 and nextKey 4, or a null nextKey once paging has ended.
        val prevKey = if (page == firstPage) null else page - 1
        val nextKey = if (endOfPaginationReached) null else page + 1

        // Cache the remote keys
        val remoteKeys = autoCompleteData?.results?.map {
                // Every item on the page gets the same key pair, so any loaded item can later find
                // its page.
                RemoteKeysEntity(it.id, "auto_complete", prevKey, nextKey)
            }

        withContext(repository.dispatcher) {
                saveRemoteKeys(repository, remoteKeys)
            }

        // Cache the data in autocomplete table
        if (autoCompleteData != null) {
                autoCompleteData.results?.let { mapsList ->
                    val pageContext = autoCompleteData.pageContext?.let {
                        // This is the 1-based position of the page's first item: perPage 20 on
                        // page 3 gives 41. Without a pageContext the index is 0.
                        it.perPage * (it.page - 1) + 1
                    } ?: 0
                    withContext(Dispatchers.IO) {
                        persistItems(
                            repository,
                            index = pageContext,
                            items = mapsList.map { model ->
                                AutoCompleteEntity(
                                    id = model.id,
                                    name = model.text,
                                    email = model.email,
                                    mobile = model.mobile,
                                    rate = model.rate_formatted,
                                    moduleConstant = module
                                )
                            }
                        )
                    }
                }
            }

        return MediatorResult.Success(endOfPaginationReached)
    }
}
