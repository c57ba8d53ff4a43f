/*
 * Maps every row of a date_formats query to a list of DateFormatsEntity. DateFormatDaoImpl hands
 * it to a Room Flow, which may call it again after each change to the table. For that reason the
 * bound query is released only in finalize.
 */
package app.invoice.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.entity.DateFormatsEntity;
import androidx.room.util.*;
import androidx.room.*;

public final class DateFormatQuery implements Callable {
    public final DateFormatDaoImpl dao;
    public final RoomSQLiteQuery query;

    public DateFormatQuery(DateFormatDaoImpl dateFormatDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = dateFormatDaoImpl;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        String str;
        String str2;
        String str3;
        String str4;
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Indexes are resolved by column name once per call; any missing column throws before
            // iteration, and the finally still closes the cursor.
            int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int formatIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateFormatID");
            int formatNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateFormatName");
            int formatGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateFormatGroup");
            int separatorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateFormatFieldSeparator");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // _id is read with getInt and no null check, while the four text columns become
                // null when the column is NULL.
                int i = cursor.getInt(rowIdIndex);
                if (cursor.isNull(formatIdIndex)) {
                    str = null;
                } else {
                    str = cursor.getString(formatIdIndex);
                }
                if (cursor.isNull(formatNameIndex)) {
                    str2 = null;
                } else {
                    str2 = cursor.getString(formatNameIndex);
                }
                if (cursor.isNull(formatGroupIndex)) {
                    str3 = null;
                } else {
                    str3 = cursor.getString(formatGroupIndex);
                }
                if (cursor.isNull(separatorIndex)) {
                    str4 = null;
                } else {
                    str4 = cursor.getString(separatorIndex);
                }
                // Argument order is _id, dateFormatID, dateFormatName, dateFormatGroup,
                // dateFormatFieldSeparator; a row with _id 3 and a NULL dateFormatID yields an
                // entity holding 3 and a null id.
                arrayList.add(new DateFormatsEntity(i, str, str2, str3, str4));
            }
            // A query with no rows gives an empty list.
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
