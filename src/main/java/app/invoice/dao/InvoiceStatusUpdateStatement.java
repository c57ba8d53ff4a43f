/*
 * Shared update that sets the status of one invoice_list row; slot 1 takes the new status and slot
 * 2 the invoice_id.
 */
package app.invoice.dao;

import androidx.room.*;

public final class InvoiceStatusUpdateStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE invoice_list SET status=? WHERE invoice_id = ?";
    }

    public InvoiceStatusUpdateStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
