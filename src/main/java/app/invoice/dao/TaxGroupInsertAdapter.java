/*
 * Insertion adapter that binds one TaxGroupEntity into an insert-or-replace on tax_group.
 */
package app.invoice.dao;

import app.entity.TaxGroupEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.*;

public final class TaxGroupInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `tax_group` (`_ID`,`taxGroupID`,`taxID`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object o) {
        TaxGroupEntity taxGroupEntity = (TaxGroupEntity) o;
        // nullif turns an _ID of 0 into NULL so SQLite assigns a new id, while a nonzero _ID such
        // as 5 is written as 5. taxGroupId is bound without a null check, and taxId binds NULL
        // when null.
        sqliteStatement.bindLong(1, taxGroupEntity._ID);
        sqliteStatement.bindString(2, taxGroupEntity.taxGroupId);
        String str = taxGroupEntity.taxId;
        if (str == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, str);
        }
    }

    public TaxGroupInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
