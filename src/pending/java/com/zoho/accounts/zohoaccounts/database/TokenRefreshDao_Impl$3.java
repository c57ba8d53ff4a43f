package com.zoho.accounts.zohoaccounts.database;

import x5.o_2;
import x5.v_2;

class TokenRefreshDao_Impl$3 extends v_2 {
    @Override
    public final String b() {
        // Clears the refresh records for every reason under the ZUID.
        String _query = "DELETE FROM TokenRefreshInfo WHERE ZUID = ?";
        return _query;
    }

    public TokenRefreshDao_Impl$3(o_2 database) {
        super(database);
    }
}
