/*
 * Shared statement with no parameters that removes every row of date_formats; Room compiles it
 * once and reuses it.
 */
package app.invoice.dao;

import androidx.room.*;

public final class DeleteAllDateFormatsQuery extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE  from date_formats";

    }

    public DeleteAllDateFormatsQuery(final RoomDatabase db) {
        super(db);
    }

}
