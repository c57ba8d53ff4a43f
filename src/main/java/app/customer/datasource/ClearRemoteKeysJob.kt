/*
 * Deletes, through the data source's remote-key DAO, only the paging keys stored under the
 * contacts module, and leaves other modules' keys alone.
 */
package app.customer.datasource

class ClearRemoteKeysJob(private val dataSource: CustomerLocalDataSource) {
    /**
     * Drops the remote keys of the customer list, which are stored under the module "contacts".
     */
    suspend fun execute() = dataSource.remoteKeyDao.deleteByModule("contacts")
}
