/*
 * Maps an AutoCompleteEntity onto a seven-column insert into the autocomplete table, for Room's
 * insertion adapter to run. Room takes the SQL from createQuery to compile the statement and then
 * calls bind once per entity. The placeholder positions used in bind must therefore follow the
 * column order written in the SQL.
 */
package app.invoice.dao;

import app.entity.AutoCompleteEntity;

public final class AutocompleteInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public AutocompleteInsertAdapter(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // x5.h_2
    public final String createQuery() {
        // INSERT OR REPLACE makes a row that conflicts with an existing key replace that row
        // instead of failing the whole batch.
        return "INSERT OR REPLACE INTO `autocomplete` (`id`,`name`,`email`,`mobile`,`rate`,`moduleConstant`,`offsetValue`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override // x5.h_2
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement sqliteStatement, Object obj) {
        AutoCompleteEntity autoCompleteEntity = (AutoCompleteEntity) obj;
        // Only id skips the null branch; each other text column binds SQL NULL when its field is
        // null.
        sqliteStatement.bindString(1, autoCompleteEntity.id);
        String str = autoCompleteEntity.name;
        if (str == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, str);
        }
        String str2 = autoCompleteEntity.email;
        if (str2 == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, str2);
        }
        String str3 = autoCompleteEntity.mobile;
        if (str3 == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, str3);
        }
        String str4 = autoCompleteEntity.rate;
        if (str4 == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, str4);
        }
        String str5 = autoCompleteEntity.moduleConstant;
        if (str5 == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, str5);
        }
        sqliteStatement.bindLong(7, autoCompleteEntity.offsetValue);
    }
}
