/*
 * Date format DAO over a Room database. Writes go through CoroutinesRoom.execute with
 * inTransaction true. The separator lookup returns a Flow that re-runs DateFormatQuery whenever
 * Room sees the date_formats table change.
 */
package app.invoice.dao;

import static androidx.room.CoroutinesRoom.*;
import java.util.TreeMap;

import app.entity.DateFormatsEntity;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase;
import androidx.room.*;

public final class DateFormatDaoImpl implements DateFormatDao {
    public final RoomDatabase database;
    public final DateFormatInsertAdapter insertAdapter;
    public final DeleteAllDateFormatsQuery updateAdapter;

    public DateFormatDaoImpl(InvoiceLiteDatabase database) {
        this.database = database;
        this.insertAdapter = new DateFormatInsertAdapter(database, 1);
        this.updateAdapter = new DeleteAllDateFormatsQuery(database);
    }

    @Override
    public final Object insertDateFormat(DateFormatsEntity dateFormatsEntity, Continuation dateFormatInsertContinuation) {
        return execute(this.database, true, new InsertDateFormatCallable(this, dateFormatsEntity), dateFormatInsertContinuation);
    }

    @Override
    public final Object deleteAllDateFormats(Continuation clearLocalDataContinuation) {
        return execute(this.database, true, new DeleteAllTaxExemptionsCallable(this), clearLocalDataContinuation);
    }

    @Override
    public final Flow getDateFormatSeparator(String str) {
        // Binding null here compares the column with NULL, which matches no row in SQL, so a null
        // separator yields an empty list.
        var acquire = RoomSQLiteQuery.acquire("SELECT * FROM date_formats WHERE dateFormatFieldSeparator = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The query stays acquired for the Flow's lifetime because DateFormatQuery releases it
        // only in finalize, so each re-run reuses the same binding.
        return createFlow(this.database, false, new String[]{"date_formats"}, new DateFormatQuery(this, acquire));
    }
}
