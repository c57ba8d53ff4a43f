/*
 * Finds the remote key of the first item on the earliest non-empty loaded page for PREPEND loads,
 * or null when nothing is loaded.
 */
package data.autocomplete.mediator

import androidx.paging.PagingState
import app.entity.AutoCompleteEntity
import app.entity.RemoteKeysEntity

suspend fun getFirstRemoteKeySuspend(state: PagingState<Int, AutoCompleteEntity>, mediator: AutoCompleteRemoteMediator): RemoteKeysEntity? = state.pages
    .firstOrNull { it.data.isNotEmpty() }
    ?.data
    ?.firstOrNull()
    ?.let { mediator.repository.remoteKeysDao.getRemoteKeys(it.id) }
