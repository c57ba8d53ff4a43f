/*
 * Loads an item's edit-page data and always sends the format flag with the request.
 */
package app.items.remote

import app.data.local.LocalDataSource
import app.settings.ui.NumberFormatUtil

suspend fun getItemDetails(localDataSource: LocalDataSource, id:String? ): app.model.NetworkItemEditPage {
    val queryParams = HashMap<String, String>()
    queryParams["formatneeded"] = "true"
    // A null id, or one that fails the isNotBlankString check, leaves item_id out of the query.
    if (id!= null && NumberFormatUtil.isNotBlankString(id)){
        queryParams["item_id"] = id
    }
    return localDataSource.apiService.getItemDetails(queryParams)

}
