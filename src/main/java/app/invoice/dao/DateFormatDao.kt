/*
 * Date format rows: inserted one at a time, all deleted together, and read as a flow of rows
 * matching a given date format string.
 */
package app.invoice.dao;

import kotlinx.coroutines.flow.Flow;
import app.entity.DateFormatsEntity;

public interface DateFormatDao {
    suspend fun deleteAllDateFormats()
    /**
     * Returns a flow at once, unlike the other two methods, which suspend.
     */
    fun getDateFormatSeparator(dateFormat: String?): Flow<List<DateFormatsEntity>>

    suspend fun insertDateFormat(dateFormatEntity: DateFormatsEntity)
}
