/*
 * Shared statement with no parameters that removes every row of tax_authority, reused across
 * calls.
 */
package app.invoice.dao;

import androidx.room.*;

public final class DeleteAllTaxAuthoritiesQuery extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE from tax_authority";

    }

    public DeleteAllTaxAuthoritiesQuery(final RoomDatabase db) {
        super(db);
    }

}
