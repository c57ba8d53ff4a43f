package app.invoice.dao;

import app.entity.StatesEntity;
import kotlinx.coroutines.flow.Flow;

/**
 * observeByCountry returns o0_2; the other three take a continuation.
 */
public interface StateDao2 {
    suspend fun clearStates()

    suspend fun findByCountry(stateName: String?): String?

    fun observeByCountry(country: String?): Flow<List<String>>

    suspend fun insertStates(states: List<StatesEntity>)
}
