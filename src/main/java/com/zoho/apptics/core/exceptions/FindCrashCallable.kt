/*
 * Runs the single-row lookup prepared by CrashDao_Impl.updateCrashStats and maps the first result
 * row to a CrashStats. The DAO binds all five arguments and passes the query in, and call() reads
 * through the DAO's public db field. It returns null when no row matches and, in a finally block,
 * closes the cursor and releases the query back to Room's pool. Because of that release, each
 * instance serves one call.
 */
package com.zoho.apptics.core.exceptions

import android.database.Cursor
import androidx.room.RoomSQLiteQuery as RoomSqlQuery
import com.zoho.apptics.core.CursorUtil
import com.zoho.apptics.core.DBUtil as DbUtil
import java.util.concurrent.Callable

internal class FindCrashCallable(
    val dao: CrashDao_Impl,
    val _statement: RoomSqlQuery,
) : Callable<CrashStats?> {
    /**
     * CoroutinesRoom.execute calls this off the caller's thread; an exception from the query or
     * the mapping propagates once the finally block has cleaned up.
     */
    public override fun call(): CrashStats? {
        val _cursor: Cursor = DbUtil.query(dao.db, _statement, false, null)
        try {
            // Indexes are looked up by name because the query selects *, so column positions
            // follow the table layout.
            val _cursorIndexOfDeviceRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId")
            val _cursorIndexOfUserRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId")
            val _cursorIndexOfRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId")
            val _cursorIndexOfCrashJson: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "crashJson")
            val _cursorIndexOfSyncFailedCounter: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter")
            val _cursorIndexOfSessionStartTime: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime")
            val _cursorIndexOfRetryCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount")
            val _cursorIndexOfFirstAttemptTimestamp: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp")
            val _cursorIndexOfLastAttemptTimestamp: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp")
            val _result: CrashStats?
            if (_cursor.moveToFirst()) {
                val _tmpDeviceRowId: Int
                _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId)
                val _tmpUserRowId: Int
                _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId)
                _result = CrashStats(_tmpDeviceRowId, _tmpUserRowId)
                val _tmpRowId: Int
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId)
                _result.rowId = _tmpRowId
                val _tmpCrashJson: String?
                _tmpCrashJson = if (_cursor.isNull(_cursorIndexOfCrashJson)) {null} else {_cursor.getString(_cursorIndexOfCrashJson)}
                // A NULL crashJson makes !! throw NullPointerException, so a matching row without
                // JSON fails the lookup rather than returning null.
                _result.crashJson = _tmpCrashJson!!
                val _tmpSyncFailedCounter: Int
                _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter)
                _result.syncFailedCounter = _tmpSyncFailedCounter
                val _tmpSessionStartTime: Long
                _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime)
                _result.sessionStartTime = _tmpSessionStartTime
                val _tmpRetryCount: Int
                _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount)
                _result.retryCount = _tmpRetryCount
                val _tmpFirstAttemptTimestamp: Long
                _tmpFirstAttemptTimestamp = _cursor.getLong(_cursorIndexOfFirstAttemptTimestamp)
                _result.firstAttemptTimestamp = _tmpFirstAttemptTimestamp
                val _tmpLastAttemptTimestamp: Long
                _tmpLastAttemptTimestamp = _cursor.getLong(_cursorIndexOfLastAttemptTimestamp)
                _result.lastAttemptTimestamp = _tmpLastAttemptTimestamp
            } else {
                // No matching row gives null, which updateCrashStats returns to its caller.
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
