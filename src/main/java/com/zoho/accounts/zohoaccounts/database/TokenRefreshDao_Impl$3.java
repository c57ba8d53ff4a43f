/*
 * Shared statement that deletes every refresh record of a ZUID, whatever the reason;
 * TokenRefreshDao_Impl.deleteByZuid binds and runs it.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TokenRefreshDao_Impl$3 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        String _query = "DELETE FROM TokenRefreshInfo WHERE ZUID = ?";
        return _query;
    }

    public TokenRefreshDao_Impl$3(RoomDatabase database) {
        super(database);
    }
}
