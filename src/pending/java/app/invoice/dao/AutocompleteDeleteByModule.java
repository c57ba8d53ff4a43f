package app.invoice.dao;

public final class AutocompleteDeleteByModule extends x5.v_2 {
    public AutocompleteDeleteByModule(x5.o_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override // x5.v_2
    public final String b() {
        // Deletes every autocomplete row whose moduleConstant equals parameter 1; NULL matches
        // none.
        return "DELETE from autocomplete WHERE moduleConstant = ?";
    }
}
