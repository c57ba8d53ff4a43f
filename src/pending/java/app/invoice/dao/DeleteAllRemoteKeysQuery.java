package app.invoice.dao;

import x5.o_2;
import x5.v_2;

public final class DeleteAllRemoteKeysQuery extends v_2 {

    @Override
    public final String b() {
        // There is no WHERE clause, so every remote_keys row is removed, whatever its module.
        return "DELETE FROM remote_keys";

    }

    public DeleteAllRemoteKeysQuery(final o_2 db) {
        super(db);
    }

}
