/*
 * Function object that, on each call, returns the local data source's paged search flow for one
 * module and a fixed search string, both captured at construction.
 */
package data.autocomplete.mediator

import androidx.paging.PagingData
import app.entity.AutoCompleteEntity
import kotlinx.coroutines.flow.Flow

class SearchQueryInvoker(
    private val holder: AutoCompleteModuleHolder,
    private val module: String,
    private val searchString: String
    ) : ()-> Flow<PagingData<AutoCompleteEntity>> {
        override fun invoke(): Flow<PagingData<AutoCompleteEntity>> {
            return holder.repository.localDataSource.search(module, searchString)
        }
    }
