/*
 * Reusable shared statement that empties df_field_separator. It takes no arguments, so running it
 * needs no binding.
 */
package app.invoice.dao;

import androidx.room.*;


public final class DfFieldSeparatorDelete extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE  from df_field_separator";
    }

    public DfFieldSeparatorDelete(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
