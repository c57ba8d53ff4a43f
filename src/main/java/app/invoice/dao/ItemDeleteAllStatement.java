/*
 * Supplies Room the reusable SQL that removes every row of the items table; callers acquire it,
 * execute it and release it.
 */
package app.invoice.dao;

import androidx.room.*;

public final class ItemDeleteAllStatement extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        String query = "DELETE from items";
        return query;
    }

    public ItemDeleteAllStatement(RoomDatabase database) {
        super(database);
    }
}
