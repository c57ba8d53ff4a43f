package app.invoice.dao;

import x5.RoomDatabase;

import x5.v_2;

public final class DfFieldSeparatorDelete extends v_2 {
    @Override
    public final String b() {
        // There is no WHERE clause, so every stored separator row is removed.
        return "DELETE  from df_field_separator";
    }

    public DfFieldSeparatorDelete(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
