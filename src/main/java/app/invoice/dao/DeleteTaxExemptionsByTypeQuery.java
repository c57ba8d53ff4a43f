/*
 * Shared statement removing the tax_exemptions rows whose type equals the bound value; binding
 * NULL removes nothing, since NULL never compares equal in SQLite.
 */
package app.invoice.dao;

import androidx.room.*;

public final class DeleteTaxExemptionsByTypeQuery extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE from tax_exemptions WHERE type == ?";

    }

    public DeleteTaxExemptionsByTypeQuery(final RoomDatabase db) {
        super(db);
    }

}
