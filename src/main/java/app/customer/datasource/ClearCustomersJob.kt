/*
 * Exposes deleting every row of the local customer table as a suspending job, through the data
 * source's DAO.
 */
package app.customer.datasource

class ClearCustomersJob(private val dataSource: CustomerLocalDataSource) {
    /**
     * Empties the customer table before a refreshed first page is stored.
     */
    suspend fun execute() = dataSource.customerDao.deleteAllCustomers()
}
