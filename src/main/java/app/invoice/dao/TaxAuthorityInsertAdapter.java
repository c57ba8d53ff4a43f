/*
 * Stores TaxAuthorityEntity objects in tax_authority with INSERT OR REPLACE, so a row that clashes
 * on a key constraint is replaced. bind fills the id and name placeholders in column order.
 */
package app.invoice.dao;

import app.entity.TaxAuthorityEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.*;

public final class TaxAuthorityInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `tax_authority` (`taxAuthorityId`,`taxAuthorityName`) VALUES (?,?)";

    }

    @Override
    public final void bind(SupportSQLiteStatement statementObject, Object entity) {
        TaxAuthorityEntity object = (TaxAuthorityEntity) entity;
        // The id is bound with no null check; only the name may become SQL NULL.
        statementObject.bindString(1, object.taxAuthorityId);
        if (object.taxAuthorityName == null) {
            statementObject.bindNull(2);
        } else {
            statementObject.bindString(2, object.taxAuthorityName);
        }
    }

    public TaxAuthorityInsertAdapter(final RoomDatabase db) {
        super(db);
    }

}
