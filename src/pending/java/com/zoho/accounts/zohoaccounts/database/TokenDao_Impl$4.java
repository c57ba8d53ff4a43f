package com.zoho.accounts.zohoaccounts.database;

import x5.o_2;
import x5.v_2;

/**
 * Removes tokens of every type for one ZUID.
 */
class TokenDao_Impl$4 extends v_2 {
    @Override
    public final String b() {
        String _query = "DELETE FROM IAMOAuthTokens WHERE ZUID = ?";
        return _query;
    }

    public TokenDao_Impl$4(o_2 database) {
        super(database);
    }
}
