package app.invoice.dao;

import x5.o_2;
import x5.v_2;

public final class ItemDeleteStatement extends v_2 {
    
    @Override
    public final String b() {
        // Position 1 is the only placeholder, and every row with a matching itemId is removed.
        String query = "DELETE FROM items WHERE itemId =?";
        return query;
    }

    public ItemDeleteStatement(o_2 database) {
        super(database);
    }
}
