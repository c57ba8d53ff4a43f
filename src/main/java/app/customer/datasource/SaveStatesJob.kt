/*
 * Passes the given state entities to stateDao.insertStates; a null list skips the call.
 */
package app.customer.datasource

class SaveStatesJob(private val states: List<app.entity.StatesEntity>?, private val dataSource: CustomerLocalDataSource) {
    suspend fun execute() {
        if (states != null) {
            dataSource.stateDao.insertStates(states)
        }
    }
}
