/*
 * Inserts the given country entities through countryDao.insertAll; a null list skips the call.
 */
package app.customer.datasource

class SaveCountriesJob(private val countries: List<app.entity.CountryEntity>?, private val dataSource: CustomerLocalDataSource) {
    suspend fun execute() {
        if (countries != null) {
            dataSource.countryDao.insertAll(countries)
        }
    }
}
