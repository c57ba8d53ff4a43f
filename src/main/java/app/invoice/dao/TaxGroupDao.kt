package app.invoice.dao;

import app.entity.TimeZoneEntity;
import kotlinx.coroutines.flow.Flow;

/**
 * observeAll returns ci.o0_2 directly; the other two complete through continuations.
 */
public interface TaxGroupDao {
    suspend fun deleteAll()

    suspend fun insertAll(timeZones: List<TimeZoneEntity>)

    fun getTimeZones(): Flow<List<TimeZoneEntity>>
}
