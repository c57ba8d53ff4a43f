/*
 * Pages AutoCompleteEntity rows for Android paging. Room's LimitOffsetPagingSource runs the query
 * with LIMIT and OFFSET for each page and calls convertRows on the resulting cursor. It also
 * watches the given tables and invalidates the source when they change.
 */
package app.invoice.dao;

import android.database.Cursor;
import app.entity.AutoCompleteEntity;
import androidx.room.util.*;
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;
import java.util.ArrayList;
import androidx.room.*;
import androidx.room.paging.LimitOffsetPagingSource;

public final class ItemListQuery extends LimitOffsetPagingSource<AutoCompleteEntity> {

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Columns are located by name once per page, so a missing column throws before any row is
        // read.
        int columnIndexOrString = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int columnIndexOrName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int columnIndexOrEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
        int columnIndexOrMobile = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
        int columnIndexOrRate = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
        int columnIndexModuleConstant = CursorUtil.getColumnIndexOrThrow(cursor, "moduleConstant");
        int columnIndexOffsetValue = CursorUtil.getColumnIndexOrThrow(cursor, "offsetValue");
        // The list is sized to the cursor's row count, which covers just the current page.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // id is read as is with getString. The five optional text columns map SQL NULL to
            // null, and offsetValue is read as an int.
            String string = cursor.getString(columnIndexOrString);
            String string2 = cursor.isNull(columnIndexOrName) ? null : cursor.getString(columnIndexOrName);
            String string3 = cursor.isNull(columnIndexOrEmail) ? null : cursor.getString(columnIndexOrEmail);
            String string4 = cursor.isNull(columnIndexOrMobile) ? null : cursor.getString(columnIndexOrMobile);
            String string5 = cursor.isNull(columnIndexOrRate) ? null : cursor.getString(columnIndexOrRate);
            String string6 = cursor.isNull(columnIndexModuleConstant) ? null : cursor.getString(columnIndexModuleConstant);
            int i2 = cursor.getInt(columnIndexOffsetValue);
            arrayList.add(new AutoCompleteEntity(string, string2, string3, string4, string5, string6, i2));
        }
        return arrayList;
    }

    /**
     * tableNames are the tables whose changes invalidate this source and force a reload of the
     * pages.
     */
    public ItemListQuery(RoomSQLiteQuery query, InvoiceLiteDatabase_Impl database, String[] tableNames) {
        super(query, database, tableNames);
    }
}
