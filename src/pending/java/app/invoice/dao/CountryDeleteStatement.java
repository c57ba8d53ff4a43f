package app.invoice.dao;

import x5.o_2;
import x5.v_2;

/**
 * Removes every row of country; there is no WHERE clause.
 */
public final class CountryDeleteStatement extends v_2 {
    @Override
    public final String b() {
        return "DELETE from country";
    }

    public CountryDeleteStatement(o_2 roomDatabase) {
        super(roomDatabase);
    }
}
