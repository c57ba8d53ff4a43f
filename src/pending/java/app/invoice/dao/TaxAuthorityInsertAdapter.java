package app.invoice.dao;

import app.entity.TaxAuthorityEntity;
import g6.f_2;
import x5.h_2;
import x5.o_2;

public final class TaxAuthorityInsertAdapter extends h_2 {

    @Override
    public final String b() {
        // OR REPLACE overwrites an authority with the same key instead of failing.
        return "INSERT OR REPLACE INTO `tax_authority` (`taxAuthorityId`,`taxAuthorityName`) VALUES (?,?)";

    }

    @Override
    public final void d(f_2 statementObject, Object entity) {
        TaxAuthorityEntity object = (TaxAuthorityEntity) entity;
        // taxAuthorityId goes to h with no null branch. Only the name may take Y.
        statementObject.h(1, object.taxAuthorityId);
        if (object.taxAuthorityName == null) {
            statementObject.Y(2);
        } else {
            statementObject.h(2, object.taxAuthorityName);
        }
    }

    public TaxAuthorityInsertAdapter(final o_2 db) {
        super(db);
    }

}
