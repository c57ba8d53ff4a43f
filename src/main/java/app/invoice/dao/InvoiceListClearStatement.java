/*
 * Shared statement that empties the invoice_list table; it binds no arguments.
 */
package app.invoice.dao;

import androidx.room.*;

public final class InvoiceListClearStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM invoice_list";
    }

    public InvoiceListClearStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
