/*
 * Posts the given tax JSON through createTax with safeApiCall on the IO dispatcher and emits the
 * single result, success or failure, to the collector; createTaxGroup uses it for the central tax,
 * passed on as groupResult.
 */
package item.data

import app.network.tax.TaxGroupResponse as TaxResponse
import app.items.remote.createTax
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import app.network.ApiResult
import app.network.safeApiCall

class TaxGroupSaveJob(
    private val repository: ItemRepositoryImpl, private val groupName: String
) {

    suspend operator fun invoke(scope: FlowCollector<ApiResult<TaxResponse>>) {

        val repoResult =
            safeApiCall(Dispatchers.IO) { createTax(repository.store, groupName) }

        scope.emit(repoResult)
    }
}
