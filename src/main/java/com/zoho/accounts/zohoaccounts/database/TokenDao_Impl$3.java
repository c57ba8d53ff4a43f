/*
 * Shared UPDATE that rewrites token, scopes, expiry and apiDomain on rows matching a ZUID and
 * type; TokenDao_Impl.updateToken binds its six placeholders in this order.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TokenDao_Impl$3 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        String _query = "UPDATE IAMOAuthTokens SET token = ?, scopes = ?, expiry = ?,apiDomain = ? WHERE ZUID = ? AND type = ?";
        return _query;
    }

    public TokenDao_Impl$3(RoomDatabase database) {
        super(database);
    }
}
