/*
 * Fetches one page of items and passes the page number, the page size and the caller's filter map
 * unchanged to the API.
 */
package app.items.remote

import app.data.local.LocalDataSource
import java.util.HashMap

suspend fun getAllItems(dataSource: LocalDataSource, page: Int, perPage: Int,queryParams: HashMap<String, String>): app.model.PageResponse {
    return  dataSource.apiService.getAllItems(page,perPage,queryParams)
}
