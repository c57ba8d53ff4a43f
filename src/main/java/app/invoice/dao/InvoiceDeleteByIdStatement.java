/*
 * Shared statement that deletes the invoice_list row whose invoice_id equals the single bound
 * argument.
 */
package app.invoice.dao;

import androidx.room.*;

public final class InvoiceDeleteByIdStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM invoice_list WHERE invoice_id =?";
    }

    public InvoiceDeleteByIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
