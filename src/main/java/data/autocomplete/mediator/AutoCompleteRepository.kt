/*
 * Paging entry points over the autocomplete table. The import alias tells the local repository
 * apart from this class of the same name.
 */
package data.autocomplete.mediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import data.autocomplete.datasource.AutoCompleteRemoteDataSourceImpl
import data.autocomplete.repository.AutoCompleteRepository as AutoCompleteLocalDataSource

/**
 * The suggestion lists of the customer and item pickers: a module's rows of the Room table, which
 * AutoCompleteRemoteMediator fills from the API, or those rows narrowed by the search text.
 */
@OptIn(ExperimentalPagingApi::class)
class AutoCompleteRepository(
    private val localDataSource: AutoCompleteLocalDataSource,
    private val remoteDataSource: AutoCompleteRemoteDataSourceImpl
) {
    /**
     * Room serves the pages, while the mediator loads further pages from the API into the table
     * when the cached rows run out. Each call builds a new Pager.
     */
    fun getAutoCompleteData(module: String) = Pager(
        PagingConfig(pageSize = 200), remoteMediator = AutoCompleteRemoteMediator(localDataSource, remoteDataSource, module)
    ) { localDataSource.autocompleteDao.autocompleteByModule(module) }.flow

    /**
     * No mediator here, so filtering sees only rows already cached.
     */
    fun getFilteredList(module: String, query: String) =
        Pager(PagingConfig(pageSize = 200)) { localDataSource.autocompleteDao.autocompleteByModuleAndName(module, query) }.flow
}
