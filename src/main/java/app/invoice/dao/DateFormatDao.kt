package app.invoice.dao;

import kotlinx.coroutines.flow.Flow;
import app.entity.DateFormatsEntity;

public interface DateFormatDao {
    suspend fun deleteAllDateFormats()
    /**
     * Returns o0_2 directly with no continuation, unlike the other two methods.
     */
    fun getDateFormatSeparator(dateFormat: String?): Flow<List<DateFormatsEntity>>

    suspend fun insertDateFormat(dateFormatEntity: DateFormatsEntity)
}
