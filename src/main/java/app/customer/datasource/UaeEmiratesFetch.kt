/*
 * Returns the result of addressDao.clearInvoices; the job takes no other input.
 */
package app.customer.datasource

class UaeEmiratesFetch(private val dataSource: CustomerLocalDataSource) {
    suspend fun execute() = dataSource.addressDao.clearInvoices()
}
