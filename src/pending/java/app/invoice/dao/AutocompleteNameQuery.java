package app.invoice.dao;

import android.database.Cursor;

import app.entity.AutoCompleteEntity;

import b6.CursorUtil;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.ArrayList;

import x5.t_2;

import z5.e_2;

/**
 * Maps each cursor row to one AutoCompleteEntity and keeps the order the query returned.
 */
public final class AutocompleteNameQuery extends e_2<AutoCompleteEntity> {
    @Override // z5.e_2
    public final ArrayList e(Cursor cursor) {
        // Columns are looked up by name once, before the loop, so their position in the result set
        // does not matter.
        int idIndex = CursorUtil.a(cursor, "id");
        int nameIndex = CursorUtil.a(cursor, "name");
        int emailIndex = CursorUtil.a(cursor, "email");
        int mobileIndex = CursorUtil.a(cursor, "mobile");
        int rateIndex = CursorUtil.a(cursor, "rate");
        int moduleConstantIndex = CursorUtil.a(cursor, "moduleConstant");
        int offsetValueIndex = CursorUtil.a(cursor, "offsetValue");
        // The list is sized to the row count, so an empty cursor gives an empty list rather than
        // null.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            String id = cursor.getString(idIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
            String mobile = cursor.isNull(mobileIndex) ? null : cursor.getString(mobileIndex);
            String rate = cursor.isNull(rateIndex) ? null : cursor.getString(rateIndex);
            // offsetValue is read as an int, so the entity always gets a number and never null.
            arrayList.add(new AutoCompleteEntity(id, name, email, mobile, rate, cursor.isNull(moduleConstantIndex) ? null : cursor.getString(moduleConstantIndex), cursor.getInt(offsetValueIndex)));
        }
        return arrayList;
    }

    public AutocompleteNameQuery(t_2 query, InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl, String[] strArr) {
        super(query, invoiceLiteDatabase_Impl, strArr);
    }
}
