/*
 * Shared UPDATE that sets lastTokenRefreshTime on the record matching a ZUID and reason; the time
 * is placeholder 1, the ZUID 2 and the reason 3.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TokenRefreshDao_Impl$4 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        String _query = "UPDATE TokenRefreshInfo SET lastTokenRefreshTime=? Where ZUID =? AND tokenRefreshReason=?";
        return _query;
    }

    public TokenRefreshDao_Impl$4(RoomDatabase database) {
        super(database);
    }
}
