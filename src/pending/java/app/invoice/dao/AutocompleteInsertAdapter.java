package app.invoice.dao;

import app.entity.AutoCompleteEntity;

public final class AutocompleteInsertAdapter extends x5.h_2 {
    public AutocompleteInsertAdapter(x5.o_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override // x5.h_2
    public final String b() {
        // OR REPLACE: a row clashing on a key or unique column is replaced rather than rejected.
        // Parameter numbers follow this column list.
        return "INSERT OR REPLACE INTO `autocomplete` (`id`,`name`,`email`,`mobile`,`rate`,`moduleConstant`,`offsetValue`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override // x5.h_2
    public final void d(g6.f_2 sqliteStatement, Object obj) {
        AutoCompleteEntity autoCompleteEntity = (AutoCompleteEntity) obj;
        // id is bound without a null check, unlike columns 2 to 6.
        sqliteStatement.h(1, autoCompleteEntity.id);
        String str = autoCompleteEntity.name;
        if (str == null) {
            sqliteStatement.Y(2);
        } else {
            sqliteStatement.h(2, str);
        }
        String str2 = autoCompleteEntity.email;
        if (str2 == null) {
            sqliteStatement.Y(3);
        } else {
            sqliteStatement.h(3, str2);
        }
        String str3 = autoCompleteEntity.mobile;
        if (str3 == null) {
            sqliteStatement.Y(4);
        } else {
            sqliteStatement.h(4, str3);
        }
        String str4 = autoCompleteEntity.rate;
        if (str4 == null) {
            sqliteStatement.Y(5);
        } else {
            sqliteStatement.h(5, str4);
        }
        String str5 = autoCompleteEntity.moduleConstant;
        if (str5 == null) {
            sqliteStatement.Y(6);
        } else {
            sqliteStatement.h(6, str5);
        }
        // offsetValue at parameter 7 has no null branch.
        sqliteStatement.y(7, autoCompleteEntity.offsetValue);
    }
}
