package app.invoice.dao;

import x5.o_2;
import x5.v_2;

/**
 * Deletes the invoice_list rows whose invoice_id equals the single bound parameter.
 */
public final class InvoiceDeleteByIdStatement extends v_2 {
    @Override
    public final String b() {
        return "DELETE FROM invoice_list WHERE invoice_id =?";
    }

    public InvoiceDeleteByIdStatement(o_2 roomDatabase) {
        super(roomDatabase);
    }
}
