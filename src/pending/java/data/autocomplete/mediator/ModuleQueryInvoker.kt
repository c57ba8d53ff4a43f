/*
 * Function object that, on each call, returns the local data source's paged flow of cached entries
 * for one module.
 */
package data.autocomplete.mediator

import androidx.paging.PagingData
import app.entity.AutoCompleteEntity
import kotlinx.coroutines.flow.Flow

class ModuleQueryInvoker(
    private val holder: AutoCompleteModuleHolder,
    private val module: String
) : ()-> Flow<PagingData<AutoCompleteEntity>> {
    override fun invoke(): Flow<PagingData<AutoCompleteEntity>> {
        return holder.repository.localDataSource.getModule(module)
    }
}
