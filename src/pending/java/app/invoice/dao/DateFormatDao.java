package app.invoice.dao;

import ci.o0_2;
import app.invoice.data.ClearLocalDataContinuation;
import data.InsertDateFormatContinuation;
import app.entity.DateFormatsEntity;

public interface DateFormatDao {
    Object deleteAllDateFormats(ClearLocalDataContinuation continuation);
    /**
     * Returns o0_2 directly with no continuation, unlike the other two methods.
     */
    o0_2 getDateFormatSeparator(String dateFormat);

    Object insertDateFormat(DateFormatsEntity dateFormatEntity, InsertDateFormatContinuation continuation);
}
