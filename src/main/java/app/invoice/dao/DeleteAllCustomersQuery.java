/*
 * Shared statement with no parameters that removes every row of customer; Room compiles it once
 * and reuses it.
 */
package app.invoice.dao;

import androidx.room.*;

public final class DeleteAllCustomersQuery extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE from customer";

    }

    public DeleteAllCustomersQuery(final RoomDatabase db) {
        super(db);
    }

}
