/*
 * Reads every row the bound query returns into a list of CountryEntity, mapping columns by name.
 * The query is released only in finalize, so call may run many times on the same bound query.
 */
package app.invoice.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.entity.CountryEntity;
import androidx.room.util.*;
import androidx.room.*;

public final class CountryQuery implements Callable {
    public final CountryDaoImpl dao;
    public final RoomSQLiteQuery query;

    public CountryQuery(CountryDaoImpl countryDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = countryDaoImpl;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        String str;
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Looking up indexes by name keeps the mapping independent of column order in the
            // SELECT; a missing column throws before any row is read.
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            int searchTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchText");
            // getCount presizes the list; a result with zero rows returns an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // countryCode is read without a null check, while id, country and searchText turn
                // NULL columns into null fields.
                String string = cursor.getString(countryCodeIndex);
                String str3 = null;
                if (cursor.isNull(idIndex)) {
                    str = null;
                } else {
                    str = cursor.getString(idIndex);
                }
                String string2 = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
                if (!cursor.isNull(searchTextIndex)) {
                    str3 = cursor.getString(searchTextIndex);
                }
                // Constructor order is countryCode, id, country, searchText, matching the column
                // order of the insert adapter.
                arrayList.add(new CountryEntity(string, str, string2, str3));
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even when a column lookup throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
