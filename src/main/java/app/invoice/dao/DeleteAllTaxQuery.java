/*
 * Shared statement with no parameters that removes every row of tax, reused across calls.
 */
package app.invoice.dao;

import androidx.room.*;

public final class DeleteAllTaxQuery extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE from tax";

    }

    public DeleteAllTaxQuery(final RoomDatabase db) {
        super(db);
    }

}
