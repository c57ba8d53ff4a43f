/*
 * Supplies Room's reusable statement that deletes the autocomplete rows whose moduleConstant
 * equals the one argument bound at index 1.
 */
package app.invoice.dao;

public final class AutocompleteDeleteByModule extends androidx.room.SharedSQLiteStatement {
    public AutocompleteDeleteByModule(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // x5.v_2
    public final String createQuery() {
        return "DELETE from autocomplete WHERE moduleConstant = ?";
    }
}
