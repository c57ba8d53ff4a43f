/*
 * Holds the reusable delete behind deleteStatsOlderThan; the comparison is strict, so a row
 * stamped exactly at the bound stays.
 */
package com.zoho.apptics.pns;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PNStatsDao_Impl$3 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM PNStats WHERE timeStamp < ?";
    }

    public PNStatsDao_Impl$3(RoomDatabase database) {
        super(database);
    }
}
