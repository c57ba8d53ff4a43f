/*
 * Insertion adapter for the states table that binds each StatesEntity into an insert-or-replace
 * whose first slot goes through nullif.
 */
package app.invoice.dao;

import app.entity.StatesEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.*;

public final class StateInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `states` (`_id`,`id`,`text`,`country`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object o) {
        // Slot 1 is the constant 0 rather than a field of the entity, so an insert never targets
        // an existing _id through that column.
        StatesEntity statesEntity = (StatesEntity) o;
        // 0 turns into NULL through nullif, so SQLite assigns the row id
        sqliteStatement.bindLong(1, 0);
        // id, text and country each bind NULL when null, so an entity with only text set stores
        // NULL in the id and country columns.
        String str = statesEntity.id;
        if (str == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, str);
        }
        String str2 = statesEntity.text;
        if (str2 == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, str2);
        }
        String str3 = statesEntity.country;
        if (str3 == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, str3);
        }
    }

    public StateInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
