package app.invoice.dao;

import x5.o_2;
import x5.v_2;

public final class DeleteTaxExemptionsByTypeQuery extends v_2 {

    @Override
    public final String b() {
        // == compares like =, so a NULL type matches no rows.
        return "DELETE from tax_exemptions WHERE type == ?";

    }

    public DeleteTaxExemptionsByTypeQuery(final o_2 db) {
        super(db);
    }

}
