/*
 * Shared statement that deletes the refresh record for one ZUID and one refresh reason, leaving
 * records for other reasons.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TokenRefreshDao_Impl$2 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        String _query = "DELETE FROM TokenRefreshInfo WHERE ZUID = ? AND tokenRefreshReason = ?";
        return _query;
    }

    public TokenRefreshDao_Impl$2(RoomDatabase database) {
        super(database);
    }
}
