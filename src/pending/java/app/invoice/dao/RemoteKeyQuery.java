package app.invoice.dao;

import android.database.Cursor;

import app.entity.RemoteKeysEntity;
import b6.a_2;
import b6.b_2;
import x5.t_2;

import java.util.concurrent.Callable;

/**
 * Reads at most one remote_keys row from the bound query and returns it as a RemoteKeysEntity, or
 * null when the cursor has no rows.
 */
public final class RemoteKeyQuery implements Callable {
    public final RemoteKeysDaoImpl dao;
    public final t_2 query;

    public RemoteKeyQuery(RemoteKeysDaoImpl remoteKeysDaoImpl, t_2 roomSqlQuery) {
        this.dao = remoteKeysDaoImpl;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        RemoteKeysEntity remoteKeysEntity;
        Cursor cursor = b_2.b(this.dao.database, this.query);
        try {
            int repoIdIndex = a_2.a(cursor, "repoId");
            int moduleConstantIndex = a_2.a(cursor, "moduleConstant");
            int prevKeyIndex = a_2.a(cursor, "prevKey");
            int nextKeyIndex = a_2.a(cursor, "nextKey");
            // Only the first row is read; any further matching rows are ignored.
            if (cursor.moveToFirst()) {
                String string = cursor.getString(repoIdIndex);
                String string2 = cursor.getString(moduleConstantIndex);
                // getInt cannot report NULL, so isNull is checked first and a missing prevKey or
                // nextKey stays null.
                Integer valueOf = cursor.isNull(prevKeyIndex) ? null : Integer.valueOf(cursor.getInt(prevKeyIndex));
                Integer valueOf2 = cursor.isNull(nextKeyIndex) ? null : Integer.valueOf(cursor.getInt(nextKeyIndex));
                remoteKeysEntity = new RemoteKeysEntity(string, string2, valueOf, valueOf2);
            } else {
                remoteKeysEntity = null;
            }
            return remoteKeysEntity;
        } finally {
            cursor.close();
            this.query.j();
        }
    }
}
