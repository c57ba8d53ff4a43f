/*
 * Runs the query that getRecentStats prepares and turns each cursor row into a PNStats object,
 * keeping the query's order. Column positions are looked up by name once, before the loop. The
 * cursor and the query are both released when the read ends, even if it fails.
 */
package com.zoho.apptics.pns;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class PNStatsDao_Impl$7 implements Callable<List<PNStats>> {
    public final PNStatsDao_Impl dao;
    public final RoomSQLiteQuery query;

    public PNStatsDao_Impl$7(PNStatsDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final List<PNStats> call() {
        RoomDatabase db = dao.__db;
        // This callable owns the query and releases it in finally, so call must run only once for
        // each query acquired.
        RoomSQLiteQuery acquire = this.query;
        Cursor cursor = DBUtil.query(db, acquire, false, null);
        ArrayList<PNStats> arrayList;
        try {
            // getColumnIndexOrThrow throws at once if the result lacks one of these columns,
            // before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceRowId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "isAnon");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "notificationId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCounter");
            // The list is sized to the row count up front; an empty result gives an empty list,
            // never null.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // isAnon is read back from its stored 1 or 0, and any nonzero value gives true;
                // the constructor takes only six values, so the failure counter is set on the next
                // line.
                PNStats pNStats = new PNStats(cursor.getInt(columnIndexOrThrow), cursor.getInt(columnIndexOrThrow2), cursor.getInt(columnIndexOrThrow3) != 0, cursor.getInt(columnIndexOrThrow4), cursor.getLong(columnIndexOrThrow5), cursor.getLong(columnIndexOrThrow6));
                pNStats.syncFailedCounter = cursor.getInt(columnIndexOrThrow7);
                arrayList.add(pNStats);
            }
        } finally {
            cursor.close();
            acquire.release();
        }
        return arrayList;
    }
}
