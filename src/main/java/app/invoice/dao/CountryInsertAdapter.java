/*
 * Room insertion adapter for the country table: createQuery supplies an insert-or-replace
 * statement, and bind copies one CountryEntity into its four slots in column order.
 */
package app.invoice.dao;

import app.entity.CountryEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.*;

public final class CountryInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that collides with an existing key delete and replace it instead
        // of failing the batch.
        return "INSERT OR REPLACE INTO `country` (`countryCode`,`id`,`country`,`searchText`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object o) {
        CountryEntity countryEntity = (CountryEntity) o;
        // countryCode is bound with no null check, while the next three fields bind NULL when
        // null; for example an entity with searchText null stores NULL in slot 4.
        sqliteStatement.bindString(1, countryEntity.countryCode);
        String str = countryEntity.id;
        if (str == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, str);
        }
        String str2 = countryEntity.country;
        if (str2 == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, str2);
        }
        String str3 = countryEntity.searchText;
        if (str3 == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, str3);
        }
    }

    public CountryInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
