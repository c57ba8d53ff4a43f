/*
 * Loads customer search results for a single query straight from the network, with no local cache.
 * load requests the page given by the key (page 1 on the first load) in pages of 200, maps the
 * contacts to CustomerEntity and works out the neighbouring keys. getRefreshKey points a refresh
 * at the page around the anchor.
 */
package app.customer.remote

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.entity.CustomerEntity
import app.mapper.toSettingsModel
import app.network.ApiResult
import app.network.model.ContactsPage
import app.network.safeApiCall
import kotlinx.coroutines.Dispatchers

class CustomerSearchPagingSource(
    private val repository: CustomerRemoteHolder,
    private val query:String,
) : PagingSource<Int, CustomerEntity>() {
    override fun getRefreshKey(state: PagingState<Int, CustomerEntity>): Int? {
        return state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            // The closest page's number is one more than its prevKey or one less than its nextKey,
            // so prevKey 2 and nextKey 4 both give 3.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CustomerEntity> {
        val position = params.key ?: 1
        return try {
            // This map shadows the LoadParams argument, so from here on params means the query
            // options.
            val params = hashMapOf<String, String>("formatneeded" to "true")

            val res = safeApiCall(
                dispatcher = Dispatchers.IO,
                apiCall = {
                    repository.remoteDataSource.searchCustomers(
                        position,
                        200,
                        query,
                        params
                    )
                }
            )
            // An API failure becomes an empty page with no keys, which ends paging instead of
            // showing an error. Only a thrown exception reaches LoadResult.Error below.
            when (res) {
                is ApiResult.Success -> {
                    val data = res.value as ContactsPage?
                    val moreContact = data?.pageContext?.hasMorePage
                    // An empty or missing contact list ends paging in both directions
                    if (data != null && !data.contacts.isNullOrEmpty()) {
                        val response = data.contacts?.map { it.toSettingsModel() }.orEmpty()
                        // The next key stays set unless hasMorePage is explicitly false, so a
                        // missing page context keeps paging forward.
                        return LoadResult.Page(
                            data = response,
                            prevKey = if (position == 1) null else position - 1,
                            nextKey = if (moreContact == false) null else position + 1
                        )
                    }
                    LoadResult.Page(
                        data = emptyList(),
                        prevKey = null, nextKey = null
                    )
                }

                is ApiResult.Failure -> LoadResult.Page(
                    data = emptyList(),
                    prevKey = null, nextKey = null
                )
            }
        } catch (err: Exception) {
            return LoadResult.Error(err)
        }
    }

}
