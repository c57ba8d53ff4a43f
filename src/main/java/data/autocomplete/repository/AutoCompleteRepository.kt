/*
 * Holders and helpers for the cached autocomplete data; the remote mediator calls them and passes
 * this repository in.
 */
package data.autocomplete.repository

import app.entity.AutoCompleteEntity
import app.entity.RemoteKeysEntity
import app.invoice.dao.AutocompleteDao
import app.invoice.dao.CustomerDao
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Local side of the autocomplete lists: the cached suggestions of each module and the remote keys
 * of their pages. The remote mediator writes through the functions below.
 */
class AutoCompleteRepository(
    val remoteKeysDao: CustomerDao,
    val autocompleteDao: AutocompleteDao,
    val dispatcher: CoroutineDispatcher
)

/** The module constant under which the mediator stores the remote keys of autocomplete pages. */
const val AUTO_COMPLETE_KEYS = "auto_complete"

/**
 * Removes only the remote keys stored under AUTO_COMPLETE_KEYS; the suggestion rows go through
 * clearModule.
 */
suspend fun clearAll(repository: AutoCompleteRepository) =
    repository.remoteKeysDao.deleteByModule(AUTO_COMPLETE_KEYS)

/**
 * Deletes one module's suggestion rows and leaves other modules and the keys.
 */
suspend fun clearModule(repository: AutoCompleteRepository, module: String) =
    repository.autocompleteDao.deleteByModule(module)

/**
 * A null list stores nothing.
 */
suspend fun saveRemoteKeys(repository: AutoCompleteRepository, remoteKeys: List<RemoteKeysEntity>?) {
    if (remoteKeys != null) repository.remoteKeysDao.insertRemoteKeys(remoteKeys)
}

/**
 * Stores one page of suggestions; offsets count on from index, the position of the page's first
 * item, so that the list keeps the server's order.
 */
suspend fun persistItems(repository: AutoCompleteRepository, index: Int, items: List<AutoCompleteEntity>) {
    // Example: index 200 and three items give offsets 200, 201 and 202. Each item gets its offset
    // and is then inserted on its own.
    var offset = index
    items.forEach {
        it.offsetValue = offset++
        repository.autocompleteDao.insert(it)
    }
}
