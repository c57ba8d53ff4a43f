package com.zoho.accounts.zohoaccounts.database;

import x5.o_2;
import x5.v_2;

class TokenRefreshDao_Impl$4 extends v_2 {
    @Override
    public final String b() {
        // Placeholders: lastTokenRefreshTime 1, ZUID 2, tokenRefreshReason 3. This order differs
        // from the table's column order.
        String _query = "UPDATE TokenRefreshInfo SET lastTokenRefreshTime=? Where ZUID =? AND tokenRefreshReason=?";
        return _query;
    }

    public TokenRefreshDao_Impl$4(o_2 database) {
        super(database);
    }
}
