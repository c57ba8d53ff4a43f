/*
 * Supplies an UPDATE of every CrashStats column keyed by rowId, together with the binding of one
 * entity. CrashDao_Impl.insertCrashes runs it through EntityInsertionAdapter.insert for each
 * entity in a list. Because the statement is an UPDATE, no row is created for an entity whose
 * rowId is absent from the table.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement as SqliteStatement

internal class CrashStatsUpdateAdapter(
    db: RoomDatabase,
) : EntityInsertionAdapter<CrashStats>(db) {
    /**
     * rowId appears both as a SET value and as the WHERE key, so ten placeholders carry nine
     * fields plus the key. OR ABORT makes a constraint conflict raise an error.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `CrashStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`crashJson` = ?,`syncFailedCounter` = ?,`sessionStartTime` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?"

    override fun bind(statement: SqliteStatement, entity: CrashStats) {
        val _tmpDeviceRowId: Int = entity.deviceRowId
        statement.bindLong(1, _tmpDeviceRowId.toLong())
        val _tmpUserRowId: Int = entity.userRowId
        statement.bindLong(2, _tmpUserRowId.toLong())
        val _tmpRowId: Int = entity.rowId
        statement.bindLong(3, _tmpRowId.toLong())
        val _tmpCrashJson: String? = entity.crashJson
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
        // Placeholder 10 is the WHERE key and reads the same rowId as placeholder 3, so the
        // matched row keeps its id.
        val _tmpRowId_1: Int = entity.rowId
        statement.bindLong(10, _tmpRowId_1.toLong())
    }
}
