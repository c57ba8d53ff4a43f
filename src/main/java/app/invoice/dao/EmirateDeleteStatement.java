/*
 * Shared statement that removes all rows from the emirates table, with no arguments to bind.
 */
package app.invoice.dao;

import androidx.room.*;

public final class EmirateDeleteStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE from emirates";
    }

    public EmirateDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
