package app.invoice.dao;

import x5.o_2;
import x5.v_2;

public final class DeleteRemoteKeysByModuleQuery extends v_2 {

    @Override
    public final String b() {
        // A NULL argument matches no rows, because = with NULL is never true.
        return "DELETE FROM remote_keys WHERE moduleConstant = ?";

    }

    public DeleteRemoteKeysByModuleQuery(final o_2 db) {
        super(db);
    }

}
