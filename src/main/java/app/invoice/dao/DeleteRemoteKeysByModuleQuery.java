/*
 * Shared statement that deletes the remote_keys rows whose moduleConstant equals the one bound
 * argument; bind it before each run.
 */
package app.invoice.dao;

import androidx.room.*;

public final class DeleteRemoteKeysByModuleQuery extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM remote_keys WHERE moduleConstant = ?";

    }

    public DeleteRemoteKeysByModuleQuery(final RoomDatabase db) {
        super(db);
    }

}
