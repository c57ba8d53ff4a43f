package com.zoho.accounts.zohoaccounts.database;

import x5.o_2;
import x5.v_2;

class MicsCacheDao_Impl$2 extends v_2 {
    @Override
    public final String b() {
        // SQLite table names ignore case, so MICSCACHE names the MICSCache table.
        String _query = "DELETE FROM MICSCACHE WHERE ZUID = ?";
        return _query;
    }

    public MicsCacheDao_Impl$2(o_2 database) {
        super(database);
    }
}
