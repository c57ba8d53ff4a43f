package com.zoho.accounts.zohoaccounts.database;

import com.zoho.accounts.zohoaccounts.TokenRefreshInfo;

import g6.f_2;

import x5.h_2;
import x5.o_2;

/**
 * Binds ZUID 1, tokenRefreshReason 2 and lastTokenRefreshTime 3. The time is a primitive long, so
 * it has no null branch.
 */
class TokenRefreshDao_Impl$1 extends h_2 {
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `TokenRefreshInfo` (`ZUID`,`tokenRefreshReason`,`lastTokenRefreshTime`) VALUES (?,?,?)";
    }

    @Override
    public final void d(f_2 stmt, Object entity) {
        TokenRefreshInfo value = (TokenRefreshInfo) entity;
        if (value.zuid == null) {
            stmt.Y(1);
        } else {
            stmt.h(1, value.zuid);
        }
        if (value.tokenRefreshReason == null) {
            stmt.Y(2);
        } else {
            stmt.h(2, value.tokenRefreshReason);
        }
        stmt.y(3, value.lastTokenRefreshTime);
    }

    public TokenRefreshDao_Impl$1(o_2 database, int kind) {
        super(database, kind);
    }
}
