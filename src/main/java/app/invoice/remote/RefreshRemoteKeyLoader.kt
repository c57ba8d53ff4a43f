/*
 * Finds the remote-key row for the item nearest the paging state's anchor position, reading it on
 * the data source's IO dispatcher.
 */
package app.invoice.remote

import androidx.paging.PagingState
import app.entity.InvoiceEntity
import app.entity.RemoteKeysEntity
import app.invoice.details.GetRemoteKeysSuspend
import kotlinx.coroutines.withContext

internal suspend fun RefreshRemoteKeyLoader(
    pagingState: PagingState<Int, InvoiceEntity>,
    paginagtion: InvoicesRemoteMediator
): RemoteKeysEntity? {
    // The result is null when there is no anchor yet or no item lies near it, and no query is
    // made.
    return pagingState.anchorPosition?.let { anchorPosition ->
        pagingState.closestItemToPosition(anchorPosition)?.invoiceId?.let { invoiceId ->
            withContext(
                paginagtion.dataSource.ioDispatcher) {
                GetRemoteKeysSuspend(paginagtion.dataSource, invoiceId)()
            }
        }
    }
}
