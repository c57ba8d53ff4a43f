/*
 * Asks the API to delete one item by its id and returns the resulting ErrorResponse.
 */
package app.items.remote

import app.data.local.LocalDataSource

suspend fun deleteItem(dataSource: LocalDataSource, itemId: String): app.model.common.ErrorResponse {
    return dataSource.apiService.deleteItem(itemId)
}
