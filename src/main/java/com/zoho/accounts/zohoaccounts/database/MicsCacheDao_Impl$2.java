/*
 * Shared prepared statement that deletes MICSCache rows for one ZUID; the caller binds placeholder
 * 1 before running it and releases it afterwards.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MicsCacheDao_Impl$2 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        String _query = "DELETE FROM MICSCACHE WHERE ZUID = ?";
        return _query;
    }

    public MicsCacheDao_Impl$2(RoomDatabase database) {
        super(database);
    }
}
