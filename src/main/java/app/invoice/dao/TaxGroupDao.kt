/*
 * Time zone rows: all deleted together, inserted as a list, and observed as a flow of the whole
 * list.
 */
package app.invoice.dao;

import app.entity.TimeZoneEntity;
import kotlinx.coroutines.flow.Flow;

/**
 * Whatever its name says, this is the time zone DAO: getTimeZones returns a flow at once; the
 * other two suspend.
 */
public interface TaxGroupDao {
    suspend fun deleteAll()

    suspend fun insertAll(timeZones: List<TimeZoneEntity>)

    fun getTimeZones(): Flow<List<TimeZoneEntity>>
}
