/*
 * Reads the first column of each row from a prepared query on the owner's database into a list of
 * strings, keeping SQL NULL values as null entries. call closes only its cursor, so the same
 * instance can be run repeatedly, for example each time an observed table changes.
 */
package app.invoice.dao;

import android.database.Cursor;

import androidx.room.util.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.*;

public final class TextListCallable implements Callable<List<? extends String>> {
    public final DateFormatSeparatorDaoImpl owner;
    public final RoomSQLiteQuery query;

    public TextListCallable(DateFormatSeparatorDaoImpl dateFormatSeparatorDaoImpl, RoomSQLiteQuery query) {
        this.owner = dateFormatSeparatorDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final List<? extends String> call() {
        Cursor cursor = DBUtil.query(this.owner.db, this.query, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // An explicit null check keeps NULL column values as null entries, so the list has
                // one entry per row.
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            // Only the per-run cursor is closed here. The query object stays usable for the next
            // call.
            cursor.close();
        }
    }

    // the query is reused on every run, so it is released only when this callable is collected
    @Override
    public final void finalize() {
        this.query.release();
    }
}
