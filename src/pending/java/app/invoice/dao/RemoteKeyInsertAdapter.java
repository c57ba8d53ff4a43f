package app.invoice.dao;

import app.entity.RemoteKeysEntity;
import g6.f_2;
import x5.h_2;
import x5.o_2;

public final class RemoteKeyInsertAdapter extends h_2 {

    @Override
    public final String b() {
        // With OR REPLACE, a row that clashes on a key of remote_keys is replaced rather than
        // rejected.
        return "INSERT OR REPLACE INTO `remote_keys` (`repoId`,`moduleConstant`,`prevKey`,`nextKey`) VALUES (?,?,?,?)";

    }

    @Override
    public final void d(f_2 statementObject, Object entity) {
        RemoteKeysEntity object = (RemoteKeysEntity) entity;
        statementObject.h(1, object.repoId);
        statementObject.h(2, object.moduleConstant);
        // Indexes 1 to 4 follow the column list in b(). A null key goes to Y and is never passed
        // to y.
        if (object.prevKey == null) {
            statementObject.Y(3);
        } else {
            statementObject.y(3, object.prevKey);
        }
        if (object.nextKey == null) {
            statementObject.Y(4);
        } else {
            statementObject.y(4, object.nextKey);
        }
    }

    public RemoteKeyInsertAdapter(final o_2 db) {
        super(db);
    };
};
