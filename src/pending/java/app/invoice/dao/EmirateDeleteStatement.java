package app.invoice.dao;

import x5.o_2;
import x5.v_2;

/**
 * Removes every row of emirates; there is no WHERE clause.
 */
public final class EmirateDeleteStatement extends v_2 {
    @Override
    public final String b() {
        return "DELETE from emirates";
    }

    public EmirateDeleteStatement(o_2 roomDatabase) {
        super(roomDatabase);
    }
}
