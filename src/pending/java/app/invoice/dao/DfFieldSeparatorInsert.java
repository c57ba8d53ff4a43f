package app.invoice.dao;

import app.entity.DFFieldSeparatorEntity;

import g6.f_2;

import x5.RoomDatabase;

import x5.h_2;

public final class DfFieldSeparatorInsert extends h_2 {
    @Override
    public final String b() {
        // OR ABORT makes a conflicting row fail this insert instead of replacing the stored
        // separator.
        return "INSERT OR ABORT INTO `df_field_separator` (`_id`,`dateFormatFieldSeparator`) VALUES (nullif(?, 0),?)";
    }

    @Override // x5.h_2
    public final void d(f_2 statement, Object obj) {
        DFFieldSeparatorEntity dFFieldSeparatorEntity = (DFFieldSeparatorEntity) obj;
        // id 0 becomes NULL through nullif, so the row id is generated
        statement.y(1, 0L);
        String separator = dFFieldSeparatorEntity.dateFormatFieldSeparator;
        if (separator == null) {
            // A null separator is stored as SQL NULL, not as an empty string.
            statement.Y(2);
        } else {
            statement.h(2, separator);
        }
    }

    public DfFieldSeparatorInsert(RoomDatabase roomDatabase, int variant) {
        super(roomDatabase, variant);
    }
}
