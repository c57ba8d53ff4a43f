/*
 * Shared statement that deletes token rows matching both a ZUID and a type, leaving that ZUID's
 * rows of other types in place.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TokenDao_Impl$5 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        String _query = "DELETE FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?";
        return _query;
    }

    public TokenDao_Impl$5(RoomDatabase database) {
        super(database);
    }
}
