package com.zoho.accounts.zohoaccounts.database;

import x5.o_2;
import x5.v_2;

class TokenDao_Impl$6 extends v_2 {
    @Override
    public final String b() {
        // SQLite column names ignore case, so zuid and ZUID are the same column.
        String _query = "UPDATE IAMOAuthTokens SET zuid = ? WHERE ZUID = ?";
        return _query;
    }

    public TokenDao_Impl$6(o_2 database) {
        super(database);
    }
}
