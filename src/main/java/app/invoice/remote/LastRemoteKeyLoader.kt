/*
 * Looks up the remote-key row of the last item in the last non-empty loaded page, reading it on
 * the data source's IO dispatcher.
 */
package app.invoice.remote

import androidx.paging.PagingState
import app.entity.InvoiceEntity
import app.entity.RemoteKeysEntity
import app.invoice.details.GetRemoteKeysSuspend
import kotlinx.coroutines.withContext

internal suspend fun LastRemoteKeyLoader(
    pagingState: PagingState<Int, InvoiceEntity>,
    paginagtion: InvoicesRemoteMediator
): RemoteKeysEntity? {
    val last = pagingState.pages.lastOrNull() { it.data.isNotEmpty() }
    // If there are no pages, or all of them are empty, this is null and the function returns null
    // without a query.
    val item = last?.data?.lastOrNull()
    return item?.let { item -> withContext(
        paginagtion.dataSource.ioDispatcher) {
        GetRemoteKeysSuspend(paginagtion.dataSource, item.invoiceId)()
    }
    }
}
