/*
 * Implements CrashDao on Room for the CrashStats table. Each suspend method hands a Callable to
 * CoroutinesRoom.execute, which runs it off the caller's thread. Writes are flagged as
 * transactional, and reads also get a CancellationSignal. Each write wraps its statement in
 * beginTransaction, setTransactionSuccessful and endTransaction, so an exception skips the success
 * mark and the work rolls back. Fixed statements are built once in init and shared through acquire
 * and release, while id-list statements are compiled per call. Reads bind a pooled
 * RoomSQLiteQuery, map cursor rows into CrashStats or ExceptionGroups, and release the query in a
 * finally block.
 */
package com.zoho.apptics.core.exceptions

import android.database.Cursor
import android.os.CancellationSignal
import com.zoho.apptics.core.AppticsDB
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery as RoomSqlQuery
import androidx.room.SharedSQLiteStatement as SharedSqlStatement
import com.zoho.apptics.core.CursorUtil
import com.zoho.apptics.core.DBUtil as DbUtil
import com.zoho.apptics.core.StringUtil
import java.util.concurrent.Callable

class CrashDao_Impl(
    __db: AppticsDB,
) : CrashDao {
    /**
     * Database that every query and transaction in this class runs against; FindCrashCallable also
     * reads it through this public field.
     */
    val db: RoomDatabase

    /**
     * Adapter used by insertCrash; it runs the INSERT OR ABORT built in
     * CrashStatsInsertionAdapter.
     */
    val insertionAdapter: EntityInsertionAdapter<CrashStats>

    /**
     * Holds a CrashStatsUpdateAdapter, whose SQL is an UPDATE keyed by rowId; insertCrashes runs
     * it through insert().
     */
    val updateAdapter: EntityInsertionAdapter<CrashStats>

    /**
     * Deletes rows whose syncFailedCounter is at or above a bound value; used by deleteCrashById.
     */
    val deleteBySyncFailedCounterStatement: SharedSqlStatement

    /**
     * Deletes rows with a nonzero sessionStartTime below a bound cutoff; used by
     * deleteCrashesOlderThan.
     */
    val deleteBySessionStartTimeStatement: SharedSqlStatement

    /**
     * Deletes rows whose retryCount is 5 or more; used by deleteAllCrashes.
     */
    val deleteByRetryCountStatement: SharedSqlStatement
    /**
     * Each statement object is created once here and reused by every call; SharedSQLiteStatement
     * hands out its compiled statement through acquire and takes it back through release.
     */
    init {
        this.db = __db
        this.insertionAdapter = CrashStatsInsertionAdapter(__db, 1)
        this.updateAdapter = CrashStatsUpdateAdapter(__db)
        this.deleteBySyncFailedCounterStatement = DeleteBySyncFailedCounterStatement(__db)
        this.deleteBySessionStartTimeStatement = DeleteBySessionStartTimeStatement(__db)
        this.deleteByRetryCountStatement = DeleteByRetryCountStatement(__db)
    }

    /**
     * Inserts one row and returns the SQLite rowid of the new row, taken from insertAndReturnId. A
     * constraint conflict aborts the statement, the exception skips setTransactionSuccessful, and
     * endTransaction rolls back.
     */
    public override suspend fun insertCrash(crash: CrashStats): Long = CoroutinesRoom.execute(
        db, true,
        Callable<Long> {
            db.beginTransaction()
            try {
                val _result: Long = insertionAdapter.insertAndReturnId(crash)
                db.setTransactionSuccessful()
                _result
            } finally {
                db.endTransaction()
            }
        },
    )

    /**
     * Runs the UPDATE from CrashStatsUpdateAdapter once per entity, matching each entity's rowId,
     * so no rows are added and an entity whose rowId matches nothing changes nothing. All entities
     * share one transaction, so a failure on any of them rolls back the whole list.
     */
    public override suspend fun insertCrashes(crashStats: List<CrashStats>): Unit = CoroutinesRoom.execute(
        db, true,
        Callable<Unit> {
            db.beginTransaction()
            try {
                updateAdapter.insert(crashStats)
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
            }
        },
    )

    /**
     * Removes only the rows whose retryCount has reached 5 or more; rows below that stay in place.
     */
    public override suspend fun deleteAllCrashes(): Unit = CoroutinesRoom.execute(
        db, true,
        Callable<Unit> {
            val _stmt = deleteByRetryCountStatement.acquire()
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
                // Release runs after endTransaction and also on failure, so the next call can
                // acquire the shared statement again.
                deleteByRetryCountStatement.release(_stmt)
            }
        },
    )

    /**
     * Lowers retryCount by one on each listed row, never below 0, and stamps lastAttemptTimestamp.
     * Example: retryCount 3 becomes 2, 0 stays 0, and a negative value becomes 0 through the ELSE
     * branch.
     */
    public override suspend fun updateCrashesTimestamp(rowIds: List<Int?>, timeStamp: Long): Unit = CoroutinesRoom.execute(
        db, true,
        Callable<Unit> {
            val _stringBuilder: StringBuilder = StringBuilder()
            _stringBuilder.append("UPDATE CrashStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp =?  WHERE rowId IN (")
            // The placeholder count is rowIds.size, matching the number of values bound in the
            // loop below.
            StringUtil.appendPlaceholders(_stringBuilder, rowIds.size)
            val _sql: String = _stringBuilder.append(")").toString()
            val _stmt = db.compileStatement(_sql)
            // The timestamp takes placeholder 1 because it comes first in the SQL, so ids start at
            // index 2; for rowIds [4, null, 9] they bind at 2, 3 and 4.
            _stmt.bindLong(1, timeStamp)
            var _argIndex: Int = 2
            for (_item in rowIds) {
                if (_item == null) {
                    // A null id binds SQL NULL, and rowId IN (NULL) is never true, so that entry
                    // matches no row.
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, _item.toLong())
                }
                _argIndex++
            }
            // Building and binding happen before the transaction opens; only executeUpdateDelete
            // runs inside it.
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
            }
        },
    )

    /**
     * Only reads. It returns one row with the given deviceRowId and userRowId,
     * firstAttemptTimestamp equal to timeStamp and rowId strictly greater than the rowId argument,
     * or null if none match. Without ORDER BY, SQLite does not fix which matching row LIMIT 1
     * picks.
     */
    public override suspend fun updateCrashStats(
        deviceRowId: Int,
        userRowId: Int,
        rowId: Int,
        timeStamp: Long,
    ): CrashStats? {
        val _sql: String = "SELECT * FROM CrashStats WHERE deviceRowId = ? AND firstAttemptTimestamp =? AND userRowId = ? AND rowId > ? AND firstAttemptTimestamp =? LIMIT 1"
        val _argCount: Int = 5
        val _statement: RoomSqlQuery = RoomSqlQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, deviceRowId.toLong())
        _argIndex = 2
        // timeStamp is bound at both 2 and 5 because firstAttemptTimestamp = ? appears twice in
        // the SQL, so both slots get the same value.
        _statement.bindLong(_argIndex, timeStamp)
        _argIndex = 3
        _statement.bindLong(_argIndex, userRowId.toLong())
        _argIndex = 4
        _statement.bindLong(_argIndex, rowId.toLong())
        _argIndex = 5
        _statement.bindLong(_argIndex, timeStamp)
        // The signal goes to CoroutinesRoom.execute, which cancels it when the calling coroutine
        // is cancelled.
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // FindCrashCallable runs the query, maps the first row and releases _statement when it
        // finishes.
        return CoroutinesRoom.execute(
            db, false,
            _cancellationSignal,
            FindCrashCallable(this, _statement),
        )
    }

    /**
     * Returns one ExceptionGroups per distinct (deviceRowId, userRowId, firstAttemptTimestamp)
     * combination, and an empty list for an empty table. Example: rows (1,2,100), (1,2,100) and
     * (1,3,100) yield two groups.
     */
    public override suspend fun getCrashGroups(): List<ExceptionGroups> {
        val _sql: String = "SELECT deviceRowId, userRowId, firstAttemptTimestamp FROM CrashStats GROUP BY deviceRowId, userRowId, firstAttemptTimestamp"
        val _statement: RoomSqlQuery = RoomSqlQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(
            db, false,
            _cancellationSignal,
            Callable<List<ExceptionGroups>> {
                val _cursor: Cursor = DbUtil.query(db, _statement, false, null)
                try {
                    // The list is sized from the cursor's row count, so it does not grow while
                    // filling.
                    val _result: MutableList<ExceptionGroups> = ArrayList<ExceptionGroups>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: ExceptionGroups
                        val _tmpDeviceRowId: Int
                        // Columns are read by position 0, 1 and 2, the order of the SELECT list,
                        // so that list and these indexes must change together.
                        _tmpDeviceRowId = _cursor.getInt(0)
                        val _tmpUserRowId: Int
                        _tmpUserRowId = _cursor.getInt(1)
                        val _tmpFirstAttemptTimestamp: Long
                        _tmpFirstAttemptTimestamp = _cursor.getLong(2)
                        _item = ExceptionGroups(_tmpDeviceRowId, _tmpUserRowId, _tmpFirstAttemptTimestamp)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _cursor.close()
                    // The pooled query is released only after the cursor closes, on success and on
                    // failure alike.
                    _statement.release()
                }
            },
        )
    }

    /**
     * Deletes every listed row by rowId in one transaction; null ids and ids that match nothing
     * remove nothing.
     */
    public override suspend fun deleteSyncedCrashes(rowIds: List<Int?>): Unit = CoroutinesRoom.execute(
        db, true,
        Callable<Unit> {
            val _stringBuilder: StringBuilder = StringBuilder()
            _stringBuilder.append("DELETE FROM CrashStats WHERE rowId IN (")
            StringUtil.appendPlaceholders(_stringBuilder, rowIds.size)
            val _sql: String = _stringBuilder.append(")").toString()
            val _stmt = db.compileStatement(_sql)
            var _argIndex: Int = 1
            for (_item in rowIds) {
                if (_item == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, _item.toLong())
                }
                _argIndex++
            }
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
            }
        },
    )

    /**
     * Loads the listed rows as CrashStats. The query is built and bound on the calling coroutine
     * before execute moves the read off it. A duplicate id returns its row once, because IN
     * matches each row at most once, and without ORDER BY the result order need not follow rowIds.
     */
    public override suspend fun getCrashesByIds(rowIds: List<Int?>): List<CrashStats> {
        val _stringBuilder: StringBuilder = StringBuilder()

        _stringBuilder
            .append("SELECT * FROM CrashStats WHERE rowId IN (")
        val _inputSize: Int = rowIds.size

        StringUtil.appendPlaceholders(_stringBuilder, _inputSize)

        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = _inputSize
        // acquire takes a query object from Room's pool for _argCount arguments; the finally block
        // below releases it.
        val _statement: RoomSqlQuery = RoomSqlQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_item in rowIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex)
            } else {
                _statement.bindLong(_argIndex, _item.toLong())
            }
            _argIndex++
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(
            db, false,
            _cancellationSignal,
            Callable<List<CrashStats>> {
                val _cursor: Cursor = DbUtil.query(db, _statement, false, null)
                try {
                    // Columns are looked up by name because SELECT * returns them in the table's
                    // own order.
                    val _columnIndexOfDeviceRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId")
                    val _columnIndexOfUserRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId")
                    val _columnIndexOfRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId")
                    val _columnIndexOfCrashJson: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "crashJson")
                    val _columnIndexOfSyncFailedCounter: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter")
                    val _columnIndexOfSessionStartTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime")
                    val _columnIndexOfRetryCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount")
                    val _columnIndexOfFirstAttemptTimestamp: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp")
                    val _columnIndexOfLastAttemptTimestamp: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp")
                    val _result: MutableList<CrashStats> = ArrayList<CrashStats>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item_1: CrashStats
                        val _tmpDeviceRowId: Int
                        _tmpDeviceRowId = _cursor.getInt(_columnIndexOfDeviceRowId)
                        val _tmpUserRowId: Int
                        _tmpUserRowId = _cursor.getInt(_columnIndexOfUserRowId)
                        // Only deviceRowId and userRowId go through the constructor; the other
                        // fields are assigned on the new object afterwards.
                        _item_1 = CrashStats(_tmpDeviceRowId, _tmpUserRowId)
                        val _tmpRowId: Int
                        _tmpRowId = _cursor.getInt(_columnIndexOfRowId)
                        _item_1.rowId = _tmpRowId
                        val _tmpCrashJson: String?
                        _tmpCrashJson = if (_cursor.isNull(_columnIndexOfCrashJson)) {null} else {_cursor.getString(_columnIndexOfCrashJson)}
                        // A NULL crashJson column makes this !! throw NullPointerException, which
                        // ends the whole read and reaches the caller after the finally block
                        // cleans up.
                        _item_1.crashJson = _tmpCrashJson!!
                        val _tmpSyncFailedCounter: Int
                        _tmpSyncFailedCounter = _cursor.getInt(_columnIndexOfSyncFailedCounter)
                        _item_1.syncFailedCounter = _tmpSyncFailedCounter
                        val _tmpSessionStartTime: Long
                        _tmpSessionStartTime = _cursor.getLong(_columnIndexOfSessionStartTime)
                        _item_1.sessionStartTime = _tmpSessionStartTime
                        val _tmpRetryCount: Int
                        _tmpRetryCount = _cursor.getInt(_columnIndexOfRetryCount)
                        _item_1.retryCount = _tmpRetryCount
                        val _tmpFirstAttemptTimestamp: Long
                        _tmpFirstAttemptTimestamp = _cursor.getLong(_columnIndexOfFirstAttemptTimestamp)
                        _item_1.firstAttemptTimestamp = _tmpFirstAttemptTimestamp
                        val _tmpLastAttemptTimestamp: Long
                        _tmpLastAttemptTimestamp = _cursor.getLong(_columnIndexOfLastAttemptTimestamp)
                        _item_1.lastAttemptTimestamp = _tmpLastAttemptTimestamp
                        _result.add(_item_1)
                    }
                    _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            },
        )
    }

    /**
     * Sets lastAttemptTimestamp on the listed rows and leaves retryCount alone, unlike
     * updateCrashesTimestamp. The timestamp binds at 1 and the ids from 2.
     */
    public override suspend fun markCrashesSynced(rowIds: List<Int?>, timeStamp: Long): Unit = CoroutinesRoom.execute(
        db, true,
        Callable<Unit> {
            val _stringBuilder: StringBuilder = StringBuilder()
            _stringBuilder.append("UPDATE CrashStats SET lastAttemptTimestamp = ? WHERE rowId IN (")
            StringUtil.appendPlaceholders(_stringBuilder, rowIds.size)
            val _sql: String = _stringBuilder.append(")").toString()
            val _stmt = db.compileStatement(_sql)
            _stmt.bindLong(1, timeStamp)
            var _argIndex: Int = 2
            for (_item in rowIds) {
                if (_item == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, _item.toLong())
                }
                _argIndex++
            }
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
            }
        },
    )

    /**
     * Adds 1 to syncFailedCounter on each listed row and deletes nothing; for example, a row at 2
     * goes to 3. Rows whose counter reaches the bound passed to deleteCrashById are then removed
     * by that method.
     */
    public override suspend fun deleteCrashesByIds(rowIds: List<Int?>): Unit = CoroutinesRoom.execute(
        db, true,
        Callable<Unit> {
            val _stringBuilder: StringBuilder = StringBuilder()
            _stringBuilder.append("UPDATE CrashStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (")
            StringUtil.appendPlaceholders(_stringBuilder, rowIds.size)
            val _sql: String = _stringBuilder.append(")").toString()
            val _stmt = db.compileStatement(_sql)
            var _argIndex: Int = 1
            for (_item in rowIds) {
                if (_item == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, _item.toLong())
                }
                _argIndex++
            }
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
            }
        },
    )

    /**
     * Deletes every row whose syncFailedCounter is at least the argument. Example: 3 removes rows
     * at 3 and 4 and keeps rows at 2, while 0 removes every row with a nonnegative counter.
     */
    public override suspend fun deleteCrashById(syncFailedCounter: Int): Unit = CoroutinesRoom.execute(
        db, true,
        Callable<Unit> {
            val _stmt = deleteBySyncFailedCounterStatement.acquire()
            val _argIndex: Int = 1
            _stmt.bindLong(_argIndex, syncFailedCounter.toLong())
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
                deleteBySyncFailedCounterStatement.release(_stmt)
            }
        },
    )

    /**
     * Deletes rows whose sessionStartTime is below timeStamp but keeps rows where it is 0. Example
     * with 1000: a row at 999 is deleted, while rows at 1000 and at 0 stay.
     */
    public override suspend fun deleteCrashesOlderThan(timeStamp: Long): Unit = CoroutinesRoom.execute(
        db, true,
        Callable<Unit> {
            val _stmt = deleteBySessionStartTimeStatement.acquire()
            val _argIndex: Int = 1
            _stmt.bindLong(_argIndex, timeStamp)
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
                deleteBySessionStartTimeStatement.release(_stmt)
            }
        },
    )

    /**
     * COUNT(*) always yields one row with a non-null value, so the null branches below are reached
     * only if the cursor has no row or column 0 is NULL; callers still receive Int?.
     */
    public override suspend fun getCrashCount(): Int? {
        val _sql: String = "SELECT COUNT(*) FROM CrashStats"
        val _argCount: Int = 0
        val _statement: RoomSqlQuery = RoomSqlQuery.acquire(_sql, _argCount)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(
            db, false,
            _cancellationSignal,
            Callable<Int?> {
                val _cursor: Cursor = DbUtil.query(db, _statement, false, null)
                try {
                    val _result: Int?
                    if (_cursor.moveToFirst()) {
                        val _tmp: Int?
                        if (!_cursor.isNull(0)) {
                            _tmp = _cursor.getInt(0)
                        } else {
                            _tmp = null
                        }
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            },
        )
    }
}
