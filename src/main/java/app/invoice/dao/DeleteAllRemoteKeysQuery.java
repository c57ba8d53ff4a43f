/*
 * Shared statement with no parameters that removes every row of remote_keys, reused across calls.
 */
package app.invoice.dao;

import androidx.room.*;

public final class DeleteAllRemoteKeysQuery extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM remote_keys";

    }

    public DeleteAllRemoteKeysQuery(final RoomDatabase db) {
        super(db);
    }

}
