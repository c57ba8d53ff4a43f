/*
 * Looks up the stored remote key of the item nearest the paging anchor for REFRESH loads,
 * returning null if there is no anchor, item or key.
 */
package data.autocomplete.mediator

import androidx.paging.PagingState
import app.entity.AutoCompleteEntity
import app.entity.RemoteKeysEntity

suspend fun getRefreshRemoteKeySuspend(state: PagingState<Int, AutoCompleteEntity>, mediator: AutoCompleteRemoteMediator): RemoteKeysEntity? {
    return state.anchorPosition?.let { position ->
            state.closestItemToPosition(position)?.id?.let { id ->
                mediator.repository.remoteKeysDao.getRemoteKeys(id)
            }
    }
}
