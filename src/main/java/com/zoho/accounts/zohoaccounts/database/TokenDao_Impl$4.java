/*
 * Shared statement that deletes every token row of one ZUID regardless of type;
 * TokenDao_Impl.deleteByZuid binds the ZUID and runs it.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TokenDao_Impl$4 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        String _query = "DELETE FROM IAMOAuthTokens WHERE ZUID = ?";
        return _query;
    }

    public TokenDao_Impl$4(RoomDatabase database) {
        super(database);
    }
}
