/*
 * Inserts one customer entity through customerDao.insertCustomer; a null entity makes the job do
 * nothing.
 */
package app.customer.datasource

class SaveCustomerDetailsJob(private val details: app.entity.CustomerEntity?, private val dataSource: CustomerLocalDataSource) {
    suspend fun execute() {
        if (details != null) {
            dataSource.customerDao.insertCustomer(details)
        }
    }
}
