/*
 * Supplies Room's reusable statement that deletes every row of the autocomplete table, with no
 * arguments to bind.
 */
package app.invoice.dao;

public final class AutocompleteDeleteAll extends androidx.room.SharedSQLiteStatement {
    public AutocompleteDeleteAll(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // x5.v_2
    public final String createQuery() {
        return "DELETE from autocomplete";
    }
}
