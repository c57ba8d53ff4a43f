package app.invoice.dao;

import x5.o_2;
import x5.v_2;

public final class TimeZoneDeleteStatement extends v_2 {
    
    @Override
    public final String b() {
        // There is no WHERE clause, so running this removes every row.
        String query = "DELETE  from time_zones";
        return query;
    }

    public TimeZoneDeleteStatement(o_2 database) {
        super(database);
    }
}
