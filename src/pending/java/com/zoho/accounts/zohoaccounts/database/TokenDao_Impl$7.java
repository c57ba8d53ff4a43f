package com.zoho.accounts.zohoaccounts.database;

import x5.o_2;
import x5.v_2;

class TokenDao_Impl$7 extends v_2 {
    @Override
    public final String b() {
        // Placeholders: token 1, scopes 2, expiry 3, apiDomain 4, state 5, ZUID 6, type 7.
        String _query = "UPDATE IAMOAuthTokens SET token = ?, scopes = ?, expiry = ?,apiDomain = ?,state=? WHERE ZUID = ? AND type = ?";
        return _query;
    }

    public TokenDao_Impl$7(o_2 database) {
        super(database);
    }
}
