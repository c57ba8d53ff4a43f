package app.invoice.dao;

import x5.o_2;
import x5.v_2;

/**
 * Deletes every row of invoice_list; there is no WHERE clause.
 */
public final class InvoiceListClearStatement extends v_2 {
    @Override
    public final String b() {
        return "DELETE FROM invoice_list";
    }

    public InvoiceListClearStatement(o_2 roomDatabase) {
        super(roomDatabase);
    }
}
