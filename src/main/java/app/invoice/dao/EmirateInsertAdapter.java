/*
 * Insertion adapter for the emirates table that binds one EmiratesEntity per row into an
 * insert-or-replace statement.
 */
package app.invoice.dao;

import app.entity.EmiratesEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.*;

public final class EmirateInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `emirates` (`countryCode`,`emirateName`,`country`,`isEmirate`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object o) {
        EmiratesEntity emiratesEntity = (EmiratesEntity) o;
        // countryCode is bound directly without a null check; emirateName and country fall back to
        // NULL when absent.
        sqliteStatement.bindString(1, emiratesEntity.countryCode);
        String str = emiratesEntity.emirateName;
        if (str == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, str);
        }
        String str2 = emiratesEntity.country;
        if (str2 == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, str2);
        }
        // SQLite has no boolean type, so isEmirate is stored as an integer: true becomes 1 and
        // false becomes 0.
        sqliteStatement.bindLong(4, emiratesEntity.isEmirate ? 1 : 0);
    }

    public EmirateInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
