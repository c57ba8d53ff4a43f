package com.zoho.accounts.zohoaccounts.database;

import g6.f_2;

import x5.h_2;
import x5.o_2;

/**
 * Binds a TokenTable in INSERT column order: ZUID 1, token 2, scopes 3, expiry 4, type 5,
 * apiDomain 6, state 7.
 */
class TokenDao_Impl$1 extends h_2 {
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `IAMOAuthTokens` (`ZUID`,`token`,`scopes`,`expiry`,`type`,`apiDomain`,`state`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(f_2 stmt, Object entity) {
        TokenTable value = (TokenTable) entity;
        if (value.zuid == null) {
            stmt.Y(1);
        } else {
            stmt.h(1, value.zuid);
        }
        if (value.token == null) {
            stmt.Y(2);
        } else {
            stmt.h(2, value.token);
        }
        if (value.scopes == null) {
            stmt.Y(3);
        } else {
            stmt.h(3, value.scopes);
        }
        // expiry is a primitive long, so it is bound directly with no null branch.
        stmt.y(4, value.expiry);
        if (value.type == null) {
            stmt.Y(5);
        } else {
            stmt.h(5, value.type);
        }
        if (value.apiDomain == null) {
            stmt.Y(6);
        } else {
            stmt.h(6, value.apiDomain);
        }
        if (value.state == null) {
            stmt.Y(7);
        } else {
            stmt.h(7, value.state);
        }
    }

    public TokenDao_Impl$1(o_2 database, int kind) {
        super(database, kind);
    }
}
