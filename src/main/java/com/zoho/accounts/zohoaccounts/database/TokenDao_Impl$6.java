/*
 * Shared statement that moves token rows to another ZUID: placeholder 1 is the new value and
 * placeholder 2 the ZUID being replaced.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TokenDao_Impl$6 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        String _query = "UPDATE IAMOAuthTokens SET zuid = ? WHERE ZUID = ?";
        return _query;
    }

    public TokenDao_Impl$6(RoomDatabase database) {
        super(database);
    }
}
