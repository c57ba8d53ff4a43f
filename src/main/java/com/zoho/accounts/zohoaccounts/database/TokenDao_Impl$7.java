/*
 * Shared UPDATE like the plain token update but also writing the state column, so it takes seven
 * placeholders, ending with ZUID and type.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TokenDao_Impl$7 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        String _query = "UPDATE IAMOAuthTokens SET token = ?, scopes = ?, expiry = ?,apiDomain = ?,state=? WHERE ZUID = ? AND type = ?";
        return _query;
    }

    public TokenDao_Impl$7(RoomDatabase database) {
        super(database);
    }
}
