package app.invoice.dao;

import x5.o_2;
import x5.v_2;

public final class DeleteAllTaxAuthoritiesQuery extends v_2 {

    @Override
    public final String b() {
        // There is no WHERE clause, so every tax_authority row is removed.
        return "DELETE from tax_authority";

    }

    public DeleteAllTaxAuthoritiesQuery(final o_2 db) {
        super(db);
    }

}
