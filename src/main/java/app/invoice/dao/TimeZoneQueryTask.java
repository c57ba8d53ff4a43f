/*
 * Reads all rows from its query into TimeZoneEntity objects, using the database held in
 * TimeZoneDaoImpl's timeZones field. The query is kept across calls and freed in finalize.
 */
package app.invoice.dao;

import android.database.Cursor;
import app.entity.TimeZoneEntity;
import androidx.room.util.*;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.*;

public final class TimeZoneQueryTask implements Callable {
   
    public final RoomSQLiteQuery query;
    public final TimeZoneDaoImpl timeZoneDao;
    
    public TimeZoneQueryTask(TimeZoneDaoImpl timeZoneDao, RoomSQLiteQuery query) {
        this.timeZoneDao = timeZoneDao;
        this.query = query;
    }
    
    @Override
    public final Object call() {
        // The cursor is opened without a copy or a cancellation signal, and it is closed in
        // finally even if a column lookup throws.
        Cursor query = DBUtil.query(this.timeZoneDao.timeZones, this.query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "text");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // _id is read as an int, and id and text as strings with no null check, in the
                // entity constructor's order.
                arrayList.add(new TimeZoneEntity(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3)));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * Release waits for garbage collection because call() may run repeatedly with the same query,
     * as when it backs a Flow.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
