package app.invoice.dao;

import app.entity.StatesEntity;
import g6.f_2;
import x5.h_2;
import x5.o_2;

/**
 * Binds a StatesEntity to the states insert; id, text and country bind NULL when the field is
 * null.
 */
public final class StateInsertAdapter extends h_2 {
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `states` (`_id`,`id`,`text`,`country`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void d(f_2 sqliteStatement, Object o) {
        StatesEntity statesEntity = (StatesEntity) o;
        // 0 turns into NULL through nullif, so SQLite assigns the row id
        sqliteStatement.y(1, 0);
        // stateId goes to column id, not _id. Since _id is always bound as 0, no row id is ever
        // taken from the entity.
        String str = statesEntity.stateId;
        if (str == null) {
            sqliteStatement.Y(2);
        } else {
            sqliteStatement.h(2, str);
        }
        String str2 = statesEntity.text;
        if (str2 == null) {
            sqliteStatement.Y(3);
        } else {
            sqliteStatement.h(3, str2);
        }
        String str3 = statesEntity.country;
        if (str3 == null) {
            sqliteStatement.Y(4);
        } else {
            sqliteStatement.h(4, str3);
        }
    }

    public StateInsertAdapter(o_2 roomDatabase) {
        super(roomDatabase);
    }
}
