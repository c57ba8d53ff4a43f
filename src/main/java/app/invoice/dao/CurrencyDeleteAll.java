/*
 * Supplies Room's reusable statement that removes every row of the currencies table; it binds no
 * arguments.
 */
package app.invoice.dao;

public final class CurrencyDeleteAll extends androidx.room.SharedSQLiteStatement {
    public CurrencyDeleteAll(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // x5.v_2
    public final String createQuery() {
        return "DELETE from currencies";
    }
}
