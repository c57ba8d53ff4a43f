package app.customer.datasource

class StateCodeFetch(private val dataSource: CustomerLocalDataSource, private val countryCode: String) {
    /**
     * The id of the state whose name is given, or null when no state has that name.
     */
    suspend fun execute(): String? {
        return dataSource.stateDao.findByCountry(countryCode)
    }
}
