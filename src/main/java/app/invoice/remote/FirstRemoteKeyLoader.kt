/*
 * Looks up the remote-key row of the first loaded invoice, reading it on the mediator data
 * source's IO dispatcher.
 */
package app.invoice.remote

import androidx.paging.PagingState
import app.entity.InvoiceEntity
import app.entity.RemoteKeysEntity
import app.invoice.details.GetRemoteKeysSuspend
import kotlinx.coroutines.withContext

internal suspend fun FirstRemoteKeyLoader(
    pagingState: PagingState<Int, InvoiceEntity>,
    paginagtion: InvoicesRemoteMediator
): RemoteKeysEntity? {
    // Empty pages are skipped, so the result is null only when no page is loaded or every loaded
    // page is empty.
    val firstItem = pagingState.pages.firstOrNull { page -> page.data.isNotEmpty() }?.data?.firstOrNull()
    return firstItem?.let { item ->
        return withContext(
            paginagtion.dataSource.ioDispatcher) {
            GetRemoteKeysSuspend(paginagtion.dataSource, item.invoiceId)()
        }
    }
}
