package app.items.remote

import app.network.ApiResult
import app.network.safeApiCall
import app.mapper.toItemModel
import app.data.local.LocalDataSource
import androidx.paging.PagingSource as h2_2
import androidx.paging.PagingState as i2_2
import app.entity.ItemEntity
import kotlinx.coroutines.Dispatchers as t0_2
import java.util.HashMap

class SearchPagingSource(
    private val api: LocalDataSource,
    private val query: String
) : h2_2<Int, ItemEntity>() {

    override fun getRefreshKey(state: i2_2<Int, ItemEntity>): Int? = state.anchorPosition?.let { anchor ->
        state.closestPageToPosition(anchor)?.prevKey?.plus(1) ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
    }

    override suspend fun load(params: h2_2.LoadParams<Int>): h2_2.LoadResult<Int, ItemEntity> {
        return try {
            // A missing page key means the first load, so paging starts at page 1.
            val page = params.key ?: 1
            val map = HashMap<String, String>().apply {
                put("formatneeded", "true")
            }
            val result = safeApiCall(t0_2.IO) {
                searchItems(api, page, query, map)
            }
            when (result) {
                is ApiResult.Success -> {
                    val res = result.value
                    // Last page once the page context reports no more pages
                    val end = res != null && res.pageContext != null && !res.pageContext.hasMorePage
                    val items=res?.items
                    // Null or empty items give an empty page with both keys null.
                    if (items.isNullOrEmpty()){
                        h2_2.LoadResult.Page(
                            emptyList(),
                            null,
                            null
                        )
                    }else{
                        val data = items.map { it.toItemModel() }
                        // Example: page 3, not at end, gives keys 2 and 4. Page 1 has no previous
                        // key.
                        h2_2.LoadResult.Page(
                            data,
                            if (page == 1) null else page - 1,
                            if (end) null else page + 1
                        )
                    }
                }
                is ApiResult.Failure -> {
                    // A failed call returns an empty page, not an error. Only thrown exceptions
                    // reach the error branch.
                    h2_2.LoadResult.Page(
                        emptyList(),
                        null,
                        null
                    )
                }
            }
        } catch (e: Exception) {
            h2_2.LoadResult.Error(e)
        }
    }
}
