package app.invoice.dao;

import android.database.Cursor;
import app.entity.AutoCompleteEntity;
import b6.a_2;
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;
import java.util.ArrayList;
import x5.t_2;
import z5.e_2;

public final class ItemListQuery extends e_2<AutoCompleteEntity> {

    @Override
    public final ArrayList e(Cursor cursor) {
        // Column positions are resolved once by name before the loop.
        int columnIndexOrString = a_2.a(cursor, "id");
        int columnIndexOrName = a_2.a(cursor, "name");
        int columnIndexOrEmail = a_2.a(cursor, "email");
        int columnIndexOrMobile = a_2.a(cursor, "mobile");
        int columnIndexOrRate = a_2.a(cursor, "rate");
        int columnIndexModuleConstant = a_2.a(cursor, "moduleConstant");
        int columnIndexOffsetValue = a_2.a(cursor, "offsetValue");
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // id is read with no null check. The columns from name through moduleConstant map SQL
            // NULL to null.
            String string = cursor.getString(columnIndexOrString);
            String string2 = cursor.isNull(columnIndexOrName) ? null : cursor.getString(columnIndexOrName);
            String string3 = cursor.isNull(columnIndexOrEmail) ? null : cursor.getString(columnIndexOrEmail);
            String string4 = cursor.isNull(columnIndexOrMobile) ? null : cursor.getString(columnIndexOrMobile);
            String string5 = cursor.isNull(columnIndexOrRate) ? null : cursor.getString(columnIndexOrRate);
            String string6 = cursor.isNull(columnIndexModuleConstant) ? null : cursor.getString(columnIndexModuleConstant);
            // offsetValue is read as an int with no null check. The list is sized to the row
            // count, so no rows give an empty list.
            int i2 = cursor.getInt(columnIndexOffsetValue);
            arrayList.add(new AutoCompleteEntity(string, string2, string3, string4, string5, string6, i2));
        }
        return arrayList;
    }

    public ItemListQuery(t_2 query, InvoiceLiteDatabase_Impl database, String[] tableNames) {
        super(query, database, tableNames);
    }
}
