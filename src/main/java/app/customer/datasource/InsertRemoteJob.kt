/*
 * Inserts the given remote-key entities through remoteKeyDao; a null list skips the call.
 */
package app.customer.datasource

class InsertRemoteJob(private val customers: List<app.entity.RemoteKeysEntity>?, private val dataSource: CustomerLocalDataSource) {
    suspend fun execute() {
        if (customers != null) {
            dataSource.remoteKeyDao.insertRemoteKeys(customers)
        }
    }
}
