/*
 * Removes the remote key rows recorded under the invoice module.
 */
package app.invoice.details

class ClearModuleKeysSuspend(private val dataSource: InvoiceDetailsLocalDataSourceImpl) {

    suspend operator fun invoke() {
        dataSource.remoteKeysDao.deleteByModule("invoice")
    }
}
