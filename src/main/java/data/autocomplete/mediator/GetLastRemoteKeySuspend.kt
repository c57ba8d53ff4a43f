/*
 * Finds the remote key of the last item on the latest non-empty loaded page for APPEND loads, or
 * null when nothing is loaded.
 */
package data.autocomplete.mediator

import androidx.paging.PagingState
import app.entity.AutoCompleteEntity
import app.entity.RemoteKeysEntity

suspend fun getLastRemoteKeySuspend(state: PagingState<Int, AutoCompleteEntity>, mediator: AutoCompleteRemoteMediator): RemoteKeysEntity? = state.pages
        .lastOrNull { it.data.isNotEmpty() }
        ?.data?.lastOrNull()
        ?.let { mediator.repository.remoteKeysDao.getRemoteKeys(it.id) }
