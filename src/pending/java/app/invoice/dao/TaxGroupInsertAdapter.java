package app.invoice.dao;

import app.entity.TaxGroupEntity;
import g6.f_2;
import x5.h_2;
import x5.o_2;

public final class TaxGroupInsertAdapter extends h_2 {
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `tax_group` (`_ID`,`taxGroupID`,`taxID`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void d(f_2 sqliteStatement, Object o) {
        TaxGroupEntity taxGroupEntity = (TaxGroupEntity) o;
        // Through nullif, a rowId of 0 is stored as NULL, while any other value, e.g. 7, is
        // written unchanged into _ID.
        sqliteStatement.y(1, taxGroupEntity.rowId);
        // taxGroupId is bound with no null check; only taxId binds NULL when null.
        sqliteStatement.h(2, taxGroupEntity.taxGroupId);
        String str = taxGroupEntity.taxId;
        if (str == null) {
            sqliteStatement.Y(3);
        } else {
            sqliteStatement.h(3, str);
        }
    }

    public TaxGroupInsertAdapter(o_2 roomDatabase) {
        super(roomDatabase);
    }
}
