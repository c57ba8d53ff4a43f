package app.invoice.dao;

import x5.o_2;
import x5.v_2;

/**
 * Parameter 1 is the new status and parameter 2 the invoice_id; binding order must match.
 */
public final class InvoiceStatusUpdateStatement extends v_2 {
    @Override
    public final String b() {
        return "UPDATE invoice_list SET status=? WHERE invoice_id = ?";
    }

    public InvoiceStatusUpdateStatement(o_2 roomDatabase) {
        super(roomDatabase);
    }
}
