/*
 * Reads at most one remote_keys row from the bound query into a RemoteKeysEntity, or returns null
 * when nothing matches. It releases the query in its finally, so each instance serves one call.
 */
package app.invoice.dao;

import android.database.Cursor;

import app.entity.RemoteKeysEntity;
import androidx.room.util.*;
import androidx.room.*;

import java.util.concurrent.Callable;

public final class RemoteKeyQuery implements Callable {
    public final RemoteKeysDaoImpl dao;
    public final RoomSQLiteQuery query;

    public RemoteKeyQuery(RemoteKeysDaoImpl remoteKeysDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = remoteKeysDaoImpl;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        RemoteKeysEntity remoteKeysEntity;
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            int repoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repoId");
            int moduleConstantIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moduleConstant");
            int prevKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prevKey");
            int nextKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextKey");
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                String string = cursor.getString(repoIdIndex);
                String string2 = cursor.getString(moduleConstantIndex);
                // prevKey and nextKey stay boxed, so a NULL column maps to null instead of 0; for
                // example, prevKey NULL and nextKey 3 give an entity holding null and 3.
                Integer valueOf = cursor.isNull(prevKeyIndex) ? null : Integer.valueOf(cursor.getInt(prevKeyIndex));
                Integer valueOf2 = cursor.isNull(nextKeyIndex) ? null : Integer.valueOf(cursor.getInt(nextKeyIndex));
                remoteKeysEntity = new RemoteKeysEntity(string, string2, valueOf, valueOf2);
            } else {
                remoteKeysEntity = null;
            }
            return remoteKeysEntity;
        } finally {
            // Closing and releasing in finally runs on both the found and the not-found path, and
            // also when a column lookup throws.
            cursor.close();
            this.query.release();
        }
    }
}
