/*
 * Binds TimeZoneEntity fields to an INSERT into time_zones, which Room runs once per entity.
 */
package app.invoice.dao;

import app.entity.TimeZoneEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.*;

public final class TimeZoneInsertAdapter extends EntityInsertionAdapter {
    
    @Override
    public final String createQuery() {
        // With OR ABORT, a conflicting row throws and fails the enclosing transaction. nullif
        // sends an _id of 0 as NULL so the table assigns one.
        String query = "INSERT OR ABORT INTO `time_zones` (`_id`,`id`,`text`) VALUES (nullif(?, 0),?,?)";
        return query;
    }
    
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
        TimeZoneEntity timeZoneEntity = (TimeZoneEntity) obj;
        stmt.bindLong(1, timeZoneEntity._id);
        stmt.bindString(2, timeZoneEntity.id);
        stmt.bindString(3, timeZoneEntity.text);
    }

    public TimeZoneInsertAdapter(RoomDatabase database, int count) {
        super(database);
    }
}
