package app.invoice.dao;

import x5.o_2;
import x5.v_2;

public final class DeleteAllTaxQuery extends v_2 {

    @Override
    public final String b() {
        // There is no WHERE clause, so every row of tax is removed.
        return "DELETE from tax";

    }

    public DeleteAllTaxQuery(final o_2 db) {
        super(db);
    }

}
