/*
 * Supplies the INSERT OR ABORT statement and the binding of one CrashStats to its nine
 * placeholders, used by CrashDao_Impl.insertCrash through insertAndReturnId. The placeholder order
 * in createQuery must match the bind indexes column for column.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement as SqliteStatement

internal class CrashStatsInsertionAdapter(
    db: RoomDatabase,
    kind: Int,
) : EntityInsertionAdapter<CrashStats>(db) {
    /**
     * nullif(?, 0) stores NULL in place of a bound rowId of 0, while any other rowId, such as 7,
     * is inserted as given. OR ABORT makes a constraint conflict abort the statement and raise an
     * error.
     */
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `CrashStats` (`deviceRowId`,`userRowId`,`rowId`,`crashJson`,`syncFailedCounter`,`sessionStartTime`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)"

    override fun bind(statement: SqliteStatement, entity: CrashStats) {
        val _tmpDeviceRowId: Int = entity.deviceRowId
        statement.bindLong(1, _tmpDeviceRowId.toLong())
        val _tmpUserRowId: Int = entity.userRowId
        statement.bindLong(2, _tmpUserRowId.toLong())
        val _tmpRowId: Int = entity.rowId
        statement.bindLong(3, _tmpRowId.toLong())
        val _tmpCrashJson: String? = entity.crashJson
        // crashJson is the only value that can bind as NULL; every other field binds as a long.
        if (_tmpCrashJson == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmpCrashJson)
        }
        val _tmpSyncFailedCounter: Int = entity.syncFailedCounter
        statement.bindLong(5, _tmpSyncFailedCounter.toLong())
        val _tmpSessionStartTime: Long = entity.sessionStartTime
        statement.bindLong(6, _tmpSessionStartTime)
        val _tmpRetryCount: Int = entity.retryCount
        statement.bindLong(7, _tmpRetryCount.toLong())
        val _tmpFirstAttemptTimestamp: Long = entity.firstAttemptTimestamp
        statement.bindLong(8, _tmpFirstAttemptTimestamp)
        val _tmpLastAttemptTimestamp: Long = entity.lastAttemptTimestamp
        statement.bindLong(9, _tmpLastAttemptTimestamp)
    }
}
