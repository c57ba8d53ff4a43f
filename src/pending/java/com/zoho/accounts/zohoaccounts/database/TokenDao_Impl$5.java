package com.zoho.accounts.zohoaccounts.database;

import x5.o_2;
import x5.v_2;

/**
 * Removes only the tokens of one type for one ZUID.
 */
class TokenDao_Impl$5 extends v_2 {
    @Override
    public final String b() {
        String _query = "DELETE FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?";
        return _query;
    }

    public TokenDao_Impl$5(o_2 database) {
        super(database);
    }
}
