/*
 * Returns what remoteKeyDao.getRemoteKeys gives for one customer id, which may be null.
 */
package app.customer.datasource

class RemoteKeysFetch(private val dataSource: CustomerLocalDataSource, private val customerId: String) {
    suspend fun execute(): app.entity.RemoteKeysEntity? {
        return dataSource.remoteKeyDao.getRemoteKeys(customerId)
    }
}
