package app.invoice.dao;

public final class AutocompleteDeleteAll extends x5.v_2 {
    public AutocompleteDeleteAll(x5.o_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override // x5.v_2
    public final String b() {
        // No WHERE clause: every autocomplete row goes, whatever its moduleConstant.
        return "DELETE from autocomplete";
    }
}
