/*
 * Returns addressDao.updateInvoice's result for the country string held by the job.
 */
package app.customer.datasource

class GccCountryCodeFetch(private val dataSource: CustomerLocalDataSource, private val country: String) {
    suspend fun execute() = dataSource.addressDao.updateInvoice(country)
}
