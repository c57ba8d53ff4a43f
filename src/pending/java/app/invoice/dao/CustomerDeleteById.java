package app.invoice.dao;

import x5.RoomDatabase;

import x5.v_2;

public final class CustomerDeleteById extends v_2 {
    @Override
    public final String b() {
        // The single ? is bound to the contactId of the row to remove.
        return "DELETE FROM customer WHERE contactId =?";
    }

    public CustomerDeleteById(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
