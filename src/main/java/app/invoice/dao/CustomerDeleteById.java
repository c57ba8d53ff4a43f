/*
 * Reusable shared statement that removes the customer rows whose contactId equals its single bound
 * argument.
 */
package app.invoice.dao;

import androidx.room.*;


public final class CustomerDeleteById extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM customer WHERE contactId =?";
    }

    public CustomerDeleteById(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
