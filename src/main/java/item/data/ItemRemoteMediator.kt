/*
 * Fills the local item table from the paged items API as a Paging RemoteMediator. load first asks
 * getRemoteKey which page to fetch; that helper returns either a page number or a finished
 * MediatorResult.Success, which load returns unchanged. Each fetched page is stored as one
 * RemoteKeysEntity per item holding the neighbouring page numbers, and its items are converted and
 * handed to the ItemBatchProcessor with their starting position. Later PREPEND and APPEND calls
 * look those keys up from the first or last loaded item, so keys and items must be written
 * together.
 */
package item.data

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.data.local.LocalDataSource
import app.items.remote.getAllItems
import app.entity.ItemEntity
import app.entity.RemoteKeysEntity
import app.error.state.ErrorState
import app.items.datasource.ItemBatchProcessor
import app.mapper.toItemModel
import app.network.ApiResult
import app.network.safeApiCall
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OptIn(ExperimentalPagingApi::class)
class ItemRemoteMediator(
    private val repository: ItemBatchProcessor,
    private val apiService: LocalDataSource
) : RemoteMediator<Int, ItemEntity>() {

    /**
     * Page numbers start at 1; items from this page get no previous key, which stops prepending.
     */
    val initialPage = 1


    override suspend fun load(loadType: LoadType, state: PagingState<Int, ItemEntity>): MediatorResult {
        // getRemoteKey's result is typed Any, so any value that is not a Success is cast to the
        // page number.
        val page = when (val pageKeyData = getRemoteKey(loadType, state)) {
            is MediatorResult.Success -> {
                return pageKeyData
            }
            else -> pageKeyData as Int
        }


        val filterParams = hashMapOf("formatneeded" to "true", "filter_by" to "Status.Active")
        val apiResult = safeApiCall(Dispatchers.IO) {
            getAllItems(apiService, page, state.config.pageSize, filterParams)
        }

        when (apiResult) {
            is ApiResult.Success -> {
                // Pagination ends only when hasMorePage is explicitly false; a missing body or
                // page context counts as more pages to come.
                val endOfPaginationReached =
                    apiResult.value?.pageContext?.hasMorePage == false

                // On refresh the stored keys and items are cleared before the new page is written,
                // so the table holds only pages loaded since then.
                if (loadType == LoadType.REFRESH) {
                    // delete all previously saved keys and data for that module
                    withContext(repository.ioDispatcher) { repository.clearModuleKeys() }
                    withContext(repository.ioDispatcher) { repository.deleteItemTable() }
                }

                // For page 3 with more pages, every item gets prevKey 2 and nextKey 4; on the last
                // page nextKey is null.
                val prevKey = if (page == initialPage) null else page - 1
                val nextKey =
                    if (endOfPaginationReached) null else page + 1

                apiResult.value?.items?.map {
                    RemoteKeysEntity(
                        repoId = it.itemId,
                        moduleConstant = "item",
                        prevKey = prevKey,
                        nextKey = nextKey
                    )
                }.also {
                    withContext(repository.ioDispatcher) { repository.insertRemoteKey(it) }
                }

                if (apiResult.value?.items != null) {
                    // One-based position of the page's first item: with perPage 25 and page 3 it
                    // is 25 * 2 + 1 = 51; without a page context it is 0.
                    val startIndex = apiResult.value?.pageContext?.let {
                        it.perPage * (it.page - 1) + 1
                    } ?: 0
                    val itemModelList = apiResult.value?.items?.mapTo(ArrayList()) { it.toItemModel() }
                    repository.processList(itemModelList!!, startIndex)
                }
                return MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
            }

            is ApiResult.Failure -> {
                // The failure is serialized to JSON as the exception message, so its code and
                // message can be read back from the error.
                val errorMessage = Gson().toJson(
                    ErrorState(
                        apiResult.code,
                        apiResult.errorMessage
                    ), ErrorState::class.java
                )
                return MediatorResult.Error(Exception(errorMessage))
            }

        }
    }

    /**
     * From which page ( page number ) RemoteMediator.load() method can request for new data.
     * For PREPEND and APPEND a MediatorResult.Success is returned instead when no key is found
     * ( either in database or in Pager instance by PagingState class )
     */

    private suspend fun getRemoteKey(
        loadType: LoadType,
        state: PagingState<Int, ItemEntity>
    ) = when (loadType) {

        LoadType.REFRESH -> {
            val currentItem = withContext(Dispatchers.IO) {
                val currentPosition = state.anchorPosition ?: return@withContext null
                val item = state.closestItemToPosition(currentPosition) ?: return@withContext null
                val cID = item.itemId ?: return@withContext null
                return@withContext withContext(repository.ioDispatcher) { repository.getRemoteKeyByItemId(cID) }
            }
            // nextKey minus one is the page the anchor item came from (nextKey 5 reloads page 4);
            // with no anchor, no stored key or a null nextKey, refresh starts at page 1.
            currentItem?.nextKey?.minus(1) ?: initialPage
        }

        LoadType.PREPEND -> {
            val remoteKey = withContext(Dispatchers.IO) {
                state.pages.firstOrNull { it.data.isNotEmpty() }?.data?.firstOrNull()
                    ?.let { item ->
                        withContext(repository.ioDispatcher) {
                            repository.getRemoteKeyByItemId(item.itemId)
                        }
                    }
            }
            // No stored key ends this load without marking the end (false), while a key with no
            // prevKey marks the start as reached (true).
            if (remoteKey == null || remoteKey.prevKey == null) {
                MediatorResult.Success(endOfPaginationReached = remoteKey != null)
            } else {
                remoteKey.prevKey
            }
        }

        LoadType.APPEND -> {
            val remoteKey = withContext(Dispatchers.IO) {
                state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()
                    ?.let { item ->
                        withContext(repository.ioDispatcher) {
                            repository.getRemoteKeyByItemId(item.itemId)
                        }
                    }
            }
            // Mirrors PREPEND from the last loaded item: no key returns Success with end false,
            // and a null nextKey ends pagination.
            if (remoteKey == null || remoteKey.nextKey == null) {
                MediatorResult.Success(endOfPaginationReached = remoteKey != null)
            } else {
                remoteKey.nextKey
            }
        }
    }

}
