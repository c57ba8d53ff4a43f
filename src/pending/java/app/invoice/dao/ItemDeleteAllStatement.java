package app.invoice.dao;

import x5.o_2;
import x5.v_2;

public final class ItemDeleteAllStatement extends v_2 {

    @Override
    public final String b() {
        // There is no WHERE clause, so every row in items is removed.
        String query = "DELETE from items";
        return query;
    }

    public ItemDeleteAllStatement(o_2 database) {
        super(database);
    }
}
