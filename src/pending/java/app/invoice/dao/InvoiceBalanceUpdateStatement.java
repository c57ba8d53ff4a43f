package app.invoice.dao;

import x5.o_2;
import x5.v_2;

/**
 * balance binds as 1, balance_formatted as 2 and invoice_id as 3.
 */
public final class InvoiceBalanceUpdateStatement extends v_2 {
    @Override
    public final String b() {
        return "UPDATE invoice_list SET balance=?, balance_formatted = ? WHERE invoice_id = ?";
    }

    public InvoiceBalanceUpdateStatement(o_2 roomDatabase) {
        super(roomDatabase);
    }
}
