/*
 * Emits the state names from a successful states response to a flow collector, once per call.
 */
package app.contact.paging

import app.network.meta.StatesResponse
import app.network.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class AllStatesFetcher(private val repo: ApiResult.Success<StatesResponse?>) {
    suspend operator fun invoke(
        scope: FlowCollector<List<String>?>
    ) {
        val states = repo.value?.states
        // A null name becomes an empty string, keeping one entry per state; a missing response or
        // list emits null.
        val updatedStates = states?.map { it.stateName ?: "" }

        scope.emit(updatedStates)
    }
}
