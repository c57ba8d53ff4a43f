package app.invoice.dao;

import x5.o_2;
import x5.v_2;

public final class DeleteAllDateFormatsQuery extends v_2 {

    @Override
    public final String b() {
        // There is no WHERE clause, so every date_formats row is removed.
        return "DELETE  from date_formats";

    }

    public DeleteAllDateFormatsQuery(final o_2 db) {
        super(db);
    }

}
