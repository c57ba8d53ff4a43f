/*
 * Binds a CurrenciesEntity into a four-column insert on the currencies table for Room's insertion
 * adapter. The placeholders are filled in the SQL's column order.
 */
package app.invoice.dao;

import app.entity.CurrenciesEntity;

public final class CurrencyInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public CurrencyInsertAdapter(androidx.room.RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
    }

    @Override // x5.h_2
    public final String createQuery() {
        // nullif turns a bound _id of 0 into NULL and passes any other value through: 0 writes
        // NULL and 7 writes 7. OR ABORT fails the statement on a constraint conflict.
        return "INSERT OR ABORT INTO `currencies` (`_id`,`currencyCode`,`currencyName`,`currencyId`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override // x5.h_2
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement sqliteStatement, Object obj) {
        CurrenciesEntity currenciesEntity = (CurrenciesEntity) obj;
        sqliteStatement.bindLong(1, currenciesEntity._id);
        String str = currenciesEntity.currencyCode;
        if (str == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, str);
        }
        String str2 = currenciesEntity.currencyName;
        if (str2 == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, str2);
        }
        String str3 = currenciesEntity.currencyId;
        if (str3 == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, str3);
        }
    }
}
