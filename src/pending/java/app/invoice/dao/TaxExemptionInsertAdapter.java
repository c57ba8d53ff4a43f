package app.invoice.dao;

import app.entity.TaxExemptionEntity;
import g6.f_2;
import x5.h_2;
import x5.o_2;

public final class TaxExemptionInsertAdapter extends h_2 {

    @Override
    public final String b() {
        // OR REPLACE overwrites a row with the same key rather than failing.
        return "INSERT OR REPLACE INTO `tax_exemptions` (`taxExemptionId`,`taxExemptionName`,`type`) VALUES (?,?,?)";

    }

    @Override
    public final void d(f_2 statementObject, Object entity) {
        TaxExemptionEntity object = (TaxExemptionEntity) entity;
        // Only taxExemptionId skips the null check. The name and type may take Y at index 2 and
        // index 3.
        statementObject.h(1, object.taxExemptionId);
        if (object.taxExemptionName == null) {
            statementObject.Y(2);
        } else {
            statementObject.h(2, object.taxExemptionName);
        }
        if (object.type == null) {
            statementObject.Y(3);
        } else {
            statementObject.h(3, object.type);
        }
    }

    public TaxExemptionInsertAdapter(final o_2 db) {
        super(db);
    }

}
