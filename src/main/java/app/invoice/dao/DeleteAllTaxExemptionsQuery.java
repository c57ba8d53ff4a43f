/*
 * Shared statement with no parameters that removes every row of tax_exemptions; Room compiles it
 * once and reuses it.
 */
package app.invoice.dao;

import androidx.room.*;

public final class DeleteAllTaxExemptionsQuery extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE from tax_exemptions";

    }

    public DeleteAllTaxExemptionsQuery(final RoomDatabase db) {
        super(db);
    }

}
