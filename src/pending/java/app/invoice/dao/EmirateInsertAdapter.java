package app.invoice.dao;

import app.entity.EmiratesEntity;
import g6.f_2;
import x5.h_2;
import x5.o_2;

public final class EmirateInsertAdapter extends h_2 {
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `emirates` (`countryCode`,`emirateName`,`country`,`isEmirate`) VALUES (?,?,?,?)";
    }

    @Override
    public final void d(f_2 sqliteStatement, Object o) {
        EmiratesEntity emiratesEntity = (EmiratesEntity) o;
        // countryCode is bound with no null check; emirateName and country bind NULL when null.
        sqliteStatement.h(1, emiratesEntity.countryCode);
        String str = emiratesEntity.emirateName;
        if (str == null) {
            sqliteStatement.Y(2);
        } else {
            sqliteStatement.h(2, str);
        }
        String str2 = emiratesEntity.country;
        if (str2 == null) {
            sqliteStatement.Y(3);
        } else {
            sqliteStatement.h(3, str2);
        }
        // isEmirate is stored as the integer 1 for true and 0 for false.
        sqliteStatement.y(4, emiratesEntity.isEmirate ? 1 : 0);
    }

    public EmirateInsertAdapter(o_2 roomDatabase) {
        super(roomDatabase);
    }
}
