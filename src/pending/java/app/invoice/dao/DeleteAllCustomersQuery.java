package app.invoice.dao;

import x5.o_2;
import x5.v_2;

public final class DeleteAllCustomersQuery extends v_2 {

    @Override
    public final String b() {
        // There is no WHERE clause, so every customer row is removed.
        return "DELETE from customer";

    }

    public DeleteAllCustomersQuery(final o_2 db) {
        super(db);
    }

}
