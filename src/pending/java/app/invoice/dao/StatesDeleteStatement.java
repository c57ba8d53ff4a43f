package app.invoice.dao;

import x5.o_2;
import x5.v_2;

/**
 * Empties the states table; there is no WHERE clause.
 */
public final class StatesDeleteStatement extends v_2 {
    @Override
    public final String b() {
        return "DELETE from states";
    }

    public StatesDeleteStatement(o_2 roomDatabase) {
        super(roomDatabase);
    }
}
