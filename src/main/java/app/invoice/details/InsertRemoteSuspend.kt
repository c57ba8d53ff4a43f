/*
 * Stores a batch of remote key rows in one DAO call; a null list is skipped, so nothing is
 * written.
 */
package app.invoice.details

import app.entity.RemoteKeysEntity

class InsertRemoteSuspend(
    private val invoices: List<RemoteKeysEntity>?,
    private val dataSource: InvoiceDetailsLocalDataSourceImpl
) {
    suspend operator fun invoke() {
        if (invoices!=null){
            dataSource.remoteKeysDao.insertRemoteKeys(invoices)
        }
    }
}
