package com.zoho.accounts.zohoaccounts.database;

import g6.f_2;

import x5.h_2;
import x5.o_2;

/**
 * Deletes by token value alone, so every row holding that token goes, whatever its ZUID or type.
 */
class TokenDao_Impl$2 extends h_2 {
    @Override
    public final String b() {
        return "DELETE FROM `IAMOAuthTokens` WHERE `token` = ?";
    }

    @Override
    public final void d(f_2 stmt, Object entity) {
        TokenTable value = (TokenTable) entity;
        if (value.token == null) {
            stmt.Y(1);
        } else {
            stmt.h(1, value.token);
        }
    }

    public TokenDao_Impl$2(o_2 database) {
        super(database);
    }
}
