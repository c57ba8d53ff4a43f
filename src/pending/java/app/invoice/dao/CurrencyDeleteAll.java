package app.invoice.dao;

public final class CurrencyDeleteAll extends x5.v_2 {
    public CurrencyDeleteAll(x5.o_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override // x5.v_2
    public final String b() {
        // No WHERE clause and no parameters: empties the currencies table.
        return "DELETE from currencies";
    }
}
