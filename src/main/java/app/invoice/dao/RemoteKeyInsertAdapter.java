/*
 * Stores RemoteKeysEntity objects in remote_keys with INSERT OR REPLACE, so a row that clashes on
 * a key constraint is replaced rather than rejected. bind fills the four placeholders in column
 * order.
 */
package app.invoice.dao;

import app.entity.RemoteKeysEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.*;

public final class RemoteKeyInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `remote_keys` (`repoId`,`moduleConstant`,`prevKey`,`nextKey`) VALUES (?,?,?,?)";

    }

    @Override
    public final void bind(SupportSQLiteStatement statementObject, Object entity) {
        RemoteKeysEntity object = (RemoteKeysEntity) entity;
        // repoId and moduleConstant are bound with no null check.
        statementObject.bindString(1, object.repoId);
        statementObject.bindString(2, object.moduleConstant);
        // prevKey and nextKey are nullable boxed numbers: a null becomes SQL NULL, any other value
        // is unboxed into bindLong.
        if (object.prevKey == null) {
            statementObject.bindNull(3);
        } else {
            statementObject.bindLong(3, object.prevKey);
        }
        if (object.nextKey == null) {
            statementObject.bindNull(4);
        } else {
            statementObject.bindLong(4, object.nextKey);
        }
    }

    public RemoteKeyInsertAdapter(final RoomDatabase db) {
        super(db);
    };
};
