/*
 * Shared update that sets balance and balance_formatted for one invoice_id; callers bind slot 1 to
 * the balance, slot 2 to the formatted balance and slot 3 to the id.
 */
package app.invoice.dao;

import androidx.room.*;

public final class InvoiceBalanceUpdateStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE invoice_list SET balance=?, balance_formatted = ? WHERE invoice_id = ?";
    }

    public InvoiceBalanceUpdateStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
