package app.invoice.dao;

import app.entity.CurrenciesEntity;

public final class CurrencyInsertAdapter extends x5.h_2 {
    public CurrencyInsertAdapter(x5.o_2 roomDatabase, int i) {
        super(roomDatabase, i);
    }

    @Override // x5.h_2
    public final String b() {
        // nullif(?, 0) stores NULL in _id when rowId is 0; OR ABORT makes a conflict fail the
        // statement.
        return "INSERT OR ABORT INTO `currencies` (`_id`,`currencyCode`,`currencyName`,`currencyId`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override // x5.h_2
    public final void d(g6.f_2 sqliteStatement, Object obj) {
        CurrenciesEntity currenciesEntity = (CurrenciesEntity) obj;
        // rowId is bound as is; the SQL, not this code, maps 0 to NULL.
        sqliteStatement.y(1, currenciesEntity.rowId);
        String str = currenciesEntity.currencyCode;
        if (str == null) {
            sqliteStatement.Y(2);
        } else {
            sqliteStatement.h(2, str);
        }
        String str2 = currenciesEntity.currencyName;
        if (str2 == null) {
            sqliteStatement.Y(3);
        } else {
            sqliteStatement.h(3, str2);
        }
        String str3 = currenciesEntity.currencyId;
        if (str3 == null) {
            sqliteStatement.Y(4);
        } else {
            sqliteStatement.h(4, str3);
        }
    }
}
