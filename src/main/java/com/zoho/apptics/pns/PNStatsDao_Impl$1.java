/*
 * Binds the seven fields of a PNStats object to the insert statement that
 * PNStatsDao_Impl.insertStats runs through this adapter.
 */
package com.zoho.apptics.pns;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class PNStatsDao_Impl$1 extends EntityInsertionAdapter<PNStats> {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL instead of a rowId of 0, so an object that was never saved
        // leaves the key to the database; OR ABORT makes a constraint conflict fail the statement.
        return "INSERT OR ABORT INTO `PNStats` (`rowId`,`deviceRowId`,`isAnon`,`status`,`timeStamp`,`notificationId`,`syncFailedCounter`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, PNStats stats) {
        statement.bindLong(1, stats.rowId);
        statement.bindLong(2, stats.deviceRowId);
        // isAnon is stored as 1 or 0
        statement.bindLong(3, (long) (stats.isAnon ? 1 : 0));
        statement.bindLong(4, stats.status);
        statement.bindLong(5, stats.timeStamp);
        statement.bindLong(6, stats.notificationId);
        statement.bindLong(7, stats.syncFailedCounter);
    }

    public PNStatsDao_Impl$1(RoomDatabase database) {
        super(database);
    }
}
