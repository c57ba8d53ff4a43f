/*
 * Runs a text search for the given page of items, always asking for a page size of 200.
 */
package app.items.remote

import app.data.local.LocalDataSource
import java.util.HashMap

suspend fun searchItems(dataSource: LocalDataSource, page: Int,searchString:String, queryParams: HashMap<String, String>): app.model.PageResponse {
    return  dataSource.apiService.searchItems(page, 200,searchString,queryParams)
}
