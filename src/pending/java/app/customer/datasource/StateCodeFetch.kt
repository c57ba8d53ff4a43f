package app.customer.datasource

class StateCodeFetch(private val dataSource: CustomerLocalDataSource, private val countryCode: String) {
    /**
     * The return type is a non-null list, so callers need no null check.
     */
    suspend fun execute(): List<app.entity.StatesEntity> {
        return dataSource.stateDao.findByCountry(countryCode)
    }
}
