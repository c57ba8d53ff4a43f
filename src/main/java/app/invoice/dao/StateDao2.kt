/*
 * State rows: a batch insert and a clear; findByCountry returns a nullable string for a state
 * name, and observeByCountry lists strings for a country.
 */
package app.invoice.dao;

import app.entity.StatesEntity;
import kotlinx.coroutines.flow.Flow;

/**
 * observeByCountry returns a flow at once; the other three suspend.
 */
public interface StateDao2 {
    suspend fun clearStates()

    suspend fun findByCountry(stateName: String?): String?

    fun observeByCountry(country: String?): Flow<List<String>>

    suspend fun insertStates(states: List<StatesEntity>)
}
