/*
 * Reads the remote key row stored for a fixed invoice id, as a nullable result from the DAO.
 */
package app.invoice.details

import app.entity.RemoteKeysEntity

class GetRemoteKeysSuspend(
    private val dataSource: InvoiceDetailsLocalDataSourceImpl,
    private val invoiceId: String
) {
    suspend operator fun invoke(): RemoteKeysEntity? {
        return dataSource.remoteKeysDao.getRemoteKeys(invoiceId)
    }
}
