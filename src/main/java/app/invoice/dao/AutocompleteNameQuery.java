/*
 * Paging source for the autocomplete name search that turns each page of cursor rows into
 * AutoCompleteEntity objects. The query, database and table list go straight to
 * LimitOffsetPagingSource, which runs the paged query and hands each resulting cursor to
 * convertRows.
 */
package app.invoice.dao;

import android.database.Cursor;

import app.entity.AutoCompleteEntity;

import androidx.room.util.*;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.ArrayList;

import androidx.room.*;

import androidx.room.paging.LimitOffsetPagingSource;

public final class AutocompleteNameQuery extends LimitOffsetPagingSource<AutoCompleteEntity> {
    @Override // z5.e_2
    public final ArrayList convertRows(Cursor cursor) {
        // Each column index is looked up by name once, before the loop. A missing column throws
        // instead of silently reading the wrong slot.
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
        int mobileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
        int rateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
        int moduleConstantIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moduleConstant");
        int offsetValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "offsetValue");
        // The list is presized to the row count of this page, and rows are added in cursor order,
        // which keeps the query's offsetValue ordering.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // id is read without a null check. The other text columns turn SQL NULL into null, and
            // offsetValue is read as an int.
            String id = cursor.getString(idIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
            String mobile = cursor.isNull(mobileIndex) ? null : cursor.getString(mobileIndex);
            String rate = cursor.isNull(rateIndex) ? null : cursor.getString(rateIndex);
            arrayList.add(new AutoCompleteEntity(id, name, email, mobile, rate, cursor.isNull(moduleConstantIndex) ? null : cursor.getString(moduleConstantIndex), cursor.getInt(offsetValueIndex)));
        }
        return arrayList;
    }

    public AutocompleteNameQuery(RoomSQLiteQuery query, InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl, String[] strArr) {
        super(query, invoiceLiteDatabase_Impl, strArr);
    }
}
