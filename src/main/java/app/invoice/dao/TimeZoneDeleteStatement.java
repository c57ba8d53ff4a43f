/*
 * Gives Room the reusable SQL that deletes every row of time_zones; callers acquire it, run it and
 * release it.
 */
package app.invoice.dao;

import androidx.room.*;

public final class TimeZoneDeleteStatement extends SharedSQLiteStatement {
    
    @Override
    public final String createQuery() {
        String query = "DELETE  from time_zones";
        return query;
    }

    public TimeZoneDeleteStatement(RoomDatabase database) {
        super(database);
    }
}
