package app.invoice.dao;

import x5.o_2;
import x5.v_2;

public final class DeleteAllTaxExemptionsQuery extends v_2 {

    @Override
    public final String b() {
        // There is no WHERE clause, so every exemption of every type is removed.
        return "DELETE from tax_exemptions";

    }

    public DeleteAllTaxExemptionsQuery(final o_2 db) {
        super(db);
    }

}
