/*
 * Holds the reusable DELETE for one items row, matched against the itemId that the caller binds to
 * its single placeholder.
 */
package app.invoice.dao;

import androidx.room.*;

public final class ItemDeleteStatement extends SharedSQLiteStatement {
    
    @Override
    public final String createQuery() {
        String query = "DELETE FROM items WHERE itemId =?";
        return query;
    }

    public ItemDeleteStatement(RoomDatabase database) {
        super(database);
    }
}
