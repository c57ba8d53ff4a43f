/*
 * Insertion adapter that adds one date format field separator row, always leaving the row id for
 * the database to assign.
 */
package app.invoice.dao;

import app.entity.DFFieldSeparatorEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.*;


public final class DfFieldSeparatorInsert extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation fail the statement, which then throws out of
        // insert instead of replacing an existing row.
        return "INSERT OR ABORT INTO `df_field_separator` (`_id`,`dateFormatFieldSeparator`) VALUES (nullif(?, 0),?)";
    }

    @Override // x5.h_2
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        DFFieldSeparatorEntity dFFieldSeparatorEntity = (DFFieldSeparatorEntity) obj;
        // id 0 becomes NULL through nullif, so the row id is generated
        statement.bindLong(1, 0L);
        String separator = dFFieldSeparatorEntity.dateFormatFieldSeparator;
        // A null separator is stored as SQL NULL and not rejected.
        if (separator == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, separator);
        }
    }

    public DfFieldSeparatorInsert(RoomDatabase roomDatabase, int variant) {
        super(roomDatabase);
    }
}
