/*
 * Shared statement that deletes all rows of the states table and binds nothing.
 */
package app.invoice.dao;

import androidx.room.*;

public final class StatesDeleteStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE from states";
    }

    public StatesDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
