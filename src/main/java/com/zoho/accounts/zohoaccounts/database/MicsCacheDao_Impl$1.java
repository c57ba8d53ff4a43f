/*
 * Insertion adapter for the MICSCache table; Room calls createQuery to prepare the
 * three-placeholder statement and bind to fill it for each entity passed to insert.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

class MicsCacheDao_Impl$1 extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // INSERT OR REPLACE makes a row that conflicts on a unique key overwrite the stored row
        // instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `MICSCache` (`ZUID`,`PAYLOAD_DATA`,`EXPIRY`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        // every column is bound with an empty value
        stmt.bindNull(1);
        stmt.bindNull(2);
        stmt.bindLong(3, 0L);
    }

    public MicsCacheDao_Impl$1(RoomDatabase database, int kind) {
        super(database);
    }
}
