package app.invoice.dao;

import app.entity.CountryEntity;
import g6.f_2;
import x5.h_2;
import x5.o_2;

/**
 * Binds a CountryEntity to the country insert. countryCode at index 1 has no null check, while id,
 * country and searchText bind NULL when null.
 */
public final class CountryInsertAdapter extends h_2 {
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `country` (`countryCode`,`id`,`country`,`searchText`) VALUES (?,?,?,?)";
    }

    @Override
    public final void d(f_2 sqliteStatement, Object o) {
        CountryEntity countryEntity = (CountryEntity) o;
        sqliteStatement.h(1, countryEntity.countryCode);
        String str = countryEntity.id;
        if (str == null) {
            sqliteStatement.Y(2);
        } else {
            sqliteStatement.h(2, str);
        }
        String str2 = countryEntity.country;
        if (str2 == null) {
            sqliteStatement.Y(3);
        } else {
            sqliteStatement.h(3, str2);
        }
        String str3 = countryEntity.searchText;
        if (str3 == null) {
            sqliteStatement.Y(4);
        } else {
            sqliteStatement.h(4, str3);
        }
    }

    public CountryInsertAdapter(o_2 roomDatabase) {
        super(roomDatabase);
    }
}
