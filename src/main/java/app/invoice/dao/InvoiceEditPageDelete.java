/*
 * Reusable shared statement that deletes every row of invoice_edit_page, with nothing to bind.
 */
package app.invoice.dao;

import androidx.room.*;


public final class InvoiceEditPageDelete extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE from invoice_edit_page";
    }

    public InvoiceEditPageDelete(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
