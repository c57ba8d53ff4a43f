/*
 * Shared statement that deletes every row of the country table; it takes no bound arguments.
 */
package app.invoice.dao;

import androidx.room.*;

public final class CountryDeleteStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE from country";
    }

    public CountryDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
