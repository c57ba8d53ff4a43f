package app.invoice.dao;

import x5.o_2;
import x5.v_2;

/**
 * Clears tax_group entirely; there is no WHERE clause.
 */
public final class TaxGroupDeleteStatement extends v_2 {
    @Override
    public final String b() {
        return "DELETE from tax_group";
    }

    public TaxGroupDeleteStatement(o_2 roomDatabase) {
        super(roomDatabase);
    }
}
