/*
 * Insert-or-replace adapter for the TokenRefreshInfo table that binds an entity's ZUID, refresh
 * reason and last refresh time to three placeholders, in the column order of createQuery.
 */
package com.zoho.accounts.zohoaccounts.database;

import com.zoho.accounts.zohoaccounts.TokenRefreshInfo;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

class TokenRefreshDao_Impl$1 extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `TokenRefreshInfo` (`ZUID`,`tokenRefreshReason`,`lastTokenRefreshTime`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        // Room passes each entity given to insert here; any object that is not a TokenRefreshInfo
        // fails this cast.
        TokenRefreshInfo value = (TokenRefreshInfo) entity;
        if (value.zuid == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.zuid);
        }
        if (value.tokenRefreshReason == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.tokenRefreshReason);
        }
        // lastTokenRefreshTime is a primitive long and is bound without a null branch.
        stmt.bindLong(3, value.lastTokenRefreshTime);
    }

    public TokenRefreshDao_Impl$1(RoomDatabase database, int kind) {
        super(database);
    }
}
