/*
 * Stores TaxExemptionEntity objects in tax_exemptions with INSERT OR REPLACE, so a row that
 * clashes on a key constraint replaces the old one. bind fills the id, name and type placeholders
 * in column order.
 */
package app.invoice.dao;

import app.entity.TaxExemptionEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.*;

public final class TaxExemptionInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `tax_exemptions` (`taxExemptionId`,`taxExemptionName`,`type`) VALUES (?,?,?)";

    }

    @Override
    public final void bind(SupportSQLiteStatement statementObject, Object entity) {
        TaxExemptionEntity object = (TaxExemptionEntity) entity;
        // The id is bound with no null check, while name and type turn null into SQL NULL.
        statementObject.bindString(1, object.taxExemptionId);
        if (object.taxExemptionName == null) {
            statementObject.bindNull(2);
        } else {
            statementObject.bindString(2, object.taxExemptionName);
        }
        if (object.type == null) {
            statementObject.bindNull(3);
        } else {
            statementObject.bindString(3, object.type);
        }
    }

    public TaxExemptionInsertAdapter(final RoomDatabase db) {
        super(db);
    }

}
