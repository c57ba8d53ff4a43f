/*
 * Holds the reusable delete behind deleteFailedStats; with ? bound to 3, every row whose failure
 * counter is 3 or more is removed.
 */
package com.zoho.apptics.pns;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PNStatsDao_Impl$2 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM PNStats WHERE syncFailedCounter >= ?";
    }

    public PNStatsDao_Impl$2(RoomDatabase database) {
        super(database);
    }
}
