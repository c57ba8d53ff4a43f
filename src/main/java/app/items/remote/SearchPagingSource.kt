/*
 * Serves search results to Paging in pages numbered from 1. Each load asks searchItems for one
 * page of the query through safeApiCall on the IO dispatcher, maps the returned items with
 * toItemModel, and sets the neighbouring keys from the page number and the page context.
 */
package app.items.remote

import app.network.ApiResult
import app.network.safeApiCall
import app.mapper.toItemModel
import app.data.local.LocalDataSource
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.entity.ItemEntity
import kotlinx.coroutines.Dispatchers
import java.util.HashMap

class SearchPagingSource(
    private val api: LocalDataSource,
    private val query: String
) : PagingSource<Int, ItemEntity>() {

    override fun getRefreshKey(state: PagingState<Int, ItemEntity>): Int? = state.anchorPosition?.let { anchor ->
        val page = state.closestPageToPosition(anchor)
        // Recovers the anchor's page number from either neighbour key: prevKey 2 gives 3, and a
        // first page with nextKey 2 gives 1.
        page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
    }

    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, ItemEntity> {
        return try {
            // A null key marks the initial load, so paging starts at page 1.
            val page = params.key ?: 1
            val map = HashMap<String, String>().apply {
                put("formatneeded", "true")
            }
            val result = safeApiCall(Dispatchers.IO) {
                searchItems(api, page, query, map)
            }
            when (result) {
                is ApiResult.Success -> {
                    val res = result.value
                    // Last page once the page context reports no more pages
                    val end = res != null && res.pageContext != null && !res.pageContext.hasMorePage
                    val items=res?.items
                    // An absent or empty item list ends paging in both directions, even after page
                    // 1.
                    if (items.isNullOrEmpty()){
                        PagingSource.LoadResult.Page(
                            emptyList(),
                            null,
                            null
                        )
                    }else{
                        val data = items.map { it.toItemModel() }
                        // Page 1 has no previous key; page 3 with more pages left gets keys 2 and
                        // 4.
                        PagingSource.LoadResult.Page(
                            data,
                            if (page == 1) null else page - 1,
                            if (end) null else page + 1
                        )
                    }
                }
                is ApiResult.Failure -> {
                    // An API failure becomes an empty page with no keys, so loading stops; only
                    // thrown exceptions reach Paging as an Error.
                    PagingSource.LoadResult.Page(
                        emptyList(),
                        null,
                        null
                    )
                }
            }
        } catch (e: Exception) {
            PagingSource.LoadResult.Error(e)
        }
    }
}
