package com.zoho.accounts.zohoaccounts.database;

import x5.o_2;
import x5.v_2;

/**
 * Leaves state untouched. TokenDao_Impl$7 is the same update but also sets state.
 */
class TokenDao_Impl$3 extends v_2 {
    @Override
    public final String b() {
        String _query = "UPDATE IAMOAuthTokens SET token = ?, scopes = ?, expiry = ?,apiDomain = ? WHERE ZUID = ? AND type = ?";
        return _query;
    }

    public TokenDao_Impl$3(o_2 database) {
        super(database);
    }
}
