/*
 * Shared statement that removes every row from the tax_group table; it takes no arguments.
 */
package app.invoice.dao;

import androidx.room.*;

public final class TaxGroupDeleteStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE from tax_group";
    }

    public TaxGroupDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
