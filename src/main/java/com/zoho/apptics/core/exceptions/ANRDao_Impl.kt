/*
 * Stores ANRStats rows in the ANRStats table through Room, as a suspend DAO. Writes run inside
 * explicit transactions via CoroutinesRoom.execute, and reads map cursor columns back onto
 * ANRStats fields. The constructor builds the insert adapter, the update adapter and three
 * reusable delete statements once. The methods that take a rowId list instead compile a fresh
 * statement on each call, with one placeholder per id. Properties map to columns by position, not
 * by name: syncStatus→rowId, threadInfo→anrJson, retryCount→syncFailedCounter,
 * lastSyncTime→sessionStartTime, anrCount→retryCount, endTime→firstAttemptTimestamp and
 * startTime→lastAttemptTimestamp, and both read methods apply the same mapping back.
 */
package com.zoho.apptics.core.exceptions

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import com.zoho.apptics.core.CursorUtil
import com.zoho.apptics.core.DBUtil
import com.zoho.apptics.core.StringUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.zoho.apptics.core.AppticsDB
import java.util.ArrayList

/**
 * Takes an AppticsDB but keeps it only as a RoomDatabase; every statement, query and transaction
 * below goes through that one field.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ANRDao_Impl(
  __db: AppticsDB,
) : ANRDao {
  private val __db: RoomDatabase

  /**
   * Compiled once and reused through the adapter's shared statement, so the SQL text built in
   * createQuery must stay fixed.
   */
  private val __insertAdapter: EntityInsertionAdapter<ANRStats>

  private val __updateAdapter: EntityDeletionOrUpdateAdapter<ANRStats>

  /**
   * Removes every row whose syncFailedCounter is at or above the single bound value; deleteAnrById
   * is the only method that binds it.
   */
  private val __deleteSyncFailedAdapter: SharedSQLiteStatement

  /**
   * Removes rows whose sessionStartTime is below the bound cutoff; the extra `!= 0` test keeps
   * rows whose sessionStartTime is 0, whatever the cutoff.
   */
  private val __deleteOldSessionsAdapter: SharedSQLiteStatement

  /**
   * Takes no argument, because the threshold 5 is fixed in the SQL and applies to the retryCount
   * column, which holds the entity's anrCount.
   */
  private val __deleteExceededRetriesAdapter: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertAdapter = object : EntityInsertionAdapter<ANRStats>(__db) {
      protected override fun createQuery(): String {
        val _stringBuilder = StringBuilder()
        // nullif(?, 0) binds NULL when syncStatus is 0, which is Room's way of letting SQLite pick
        // the key; any other value is written as the rowId as given, and a clash aborts the
        // insert. Example: syncStatus 0 gets a fresh key, while syncStatus 7 is stored at rowId 7.
        _stringBuilder.append("INSERT OR ABORT INTO `ANRStats` (`deviceRowId`,`userRowId`,`timeStamp`,`rowId`,`anrJson`,`syncFailedCounter`,`sessionStartTime`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?)")
        return _stringBuilder.toString()
      }

      // Only anrJson may be NULL; every other column receives a long, with Int fields widened by
      // toLong(), so the ten bind positions must stay in step with the column list above.
      protected override fun bind(statement: SupportSQLiteStatement, entity: ANRStats) {
        statement.bindLong(1, entity.deviceRowId.toLong())
        statement.bindLong(2, entity.userRowId.toLong())
        statement.bindLong(3, entity.timeStamp)
        statement.bindLong(4, entity.syncStatus.toLong())
        val _tmpAnrJson: String? = entity.threadInfo
        if (_tmpAnrJson == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpAnrJson)
        }
        statement.bindLong(6, entity.retryCount.toLong())
        statement.bindLong(7, entity.lastSyncTime)
        statement.bindLong(8, entity.anrCount.toLong())
        statement.bindLong(9, entity.endTime)
        statement.bindLong(10, entity.startTime)
      }
    }
    this.__updateAdapter = object : EntityDeletionOrUpdateAdapter<ANRStats>(__db) {
      protected override fun createQuery(): String {
        val _stringBuilder = StringBuilder()
        // Rewrites all ten columns of the row whose rowId equals the eleventh argument; OR ABORT
        // undoes this statement alone on a constraint violation.
        _stringBuilder.append("UPDATE OR ABORT `ANRStats` SET `deviceRowId` = ?,`userRowId` = ?,`timeStamp` = ?,`rowId` = ?,`anrJson` = ?,`syncFailedCounter` = ?,`sessionStartTime` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?")
        return _stringBuilder.toString()
      }

      protected override fun bind(statement: SupportSQLiteStatement, entity: ANRStats) {
        statement.bindLong(1, entity.deviceRowId.toLong())
        statement.bindLong(2, entity.userRowId.toLong())
        statement.bindLong(3, entity.timeStamp)
        statement.bindLong(4, entity.syncStatus.toLong())
        val _tmpAnrJson: String? = entity.threadInfo
        if (_tmpAnrJson == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpAnrJson)
        }
        statement.bindLong(6, entity.retryCount.toLong())
        statement.bindLong(7, entity.lastSyncTime)
        statement.bindLong(8, entity.anrCount.toLong())
        statement.bindLong(9, entity.endTime)
        statement.bindLong(10, entity.startTime)
        // The WHERE key is syncStatus again, the same value written to rowId at position 4, so a
        // row is matched by the key it already holds and keeps it.
        statement.bindLong(11, entity.syncStatus.toLong())
      }
    }
    this.__deleteSyncFailedAdapter = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM ANRStats WHERE syncFailedCounter >=?")
        return _stringBuilder.toString()
      }
    }
    this.__deleteOldSessionsAdapter = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM ANRStats WHERE sessionStartTime < ? AND sessionStartTime != 0")
        return _stringBuilder.toString()
      }
    }
    this.__deleteExceededRetriesAdapter = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM ANRStats WHERE retryCount >= 5")
        return _stringBuilder.toString()
      }
    }
  }

  /**
   * Returns the new row's key from insertAndReturnId. The commit happens only if
   * setTransactionSuccessful is reached, so an exception from the insert leaves the table as it
   * was.
   */
  public override suspend fun insertAnr(anr: ANRStats): Long = CoroutinesRoom.execute(__db, true,
      object : java.util.concurrent.Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        val _result: Long = __insertAdapter.insertAndReturnId(anr)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Runs the update adapter over the list, not the insert adapter: each entity rewrites the
   * existing row whose rowId equals its syncStatus, and an entity with no matching row changes
   * nothing. All entities share one transaction, so a failure on any of them rolls back the whole
   * batch.
   */
  public override suspend fun insertAnrs(anrs: List<ANRStats>): Unit =
      CoroutinesRoom.execute(__db, true, object : java.util.concurrent.Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __updateAdapter.handleMultiple(anrs)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Builds `IN (?,?,…)` with one placeholder per id, so the SQL text depends on the list size and
   * is compiled on every call instead of being shared. Example: ids [3, 8] give `rowId in (?,?)`
   * bound to 3 and 8, and each matched row's syncFailedCounter rises by one. A null id binds NULL,
   * which IN never matches, and an empty list yields `in ()`, which SQLite treats as matching
   * nothing.
   */
  public override suspend fun incrementSyncFailedCounter(rowIds: List<Int?>): Unit =
      CoroutinesRoom.execute(__db, true, object : java.util.concurrent.Callable<Unit> {
    public override fun call() {
      val _stringBuilder = StringBuilder()
      _stringBuilder.append("UPDATE ANRStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (")
      val _inputSize: Int = rowIds.size
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      for (_item: Int? in rowIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _item.toLong())
        }
        _argIndex++
      }
      // The statement is compiled and bound before the transaction opens; only its execution is
      // inside it.
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Only stamps lastAttemptTimestamp with the given value on the listed rows; no counter changes.
   * The timestamp takes argument 1, so ids bind from 2 onward: ids [4, 9] bind as 2→4 and 3→9.
   */
  public override suspend fun markAnrsSynced(rowIds: List<Int?>, timestamp: Long): Unit =
      CoroutinesRoom.execute(__db, true, object : java.util.concurrent.Callable<Unit> {
    public override fun call() {
      val _stringBuilder = StringBuilder()
      _stringBuilder.append("UPDATE ANRStats SET lastAttemptTimestamp = ? WHERE rowId IN (")
      val _inputSize: Int = rowIds.size
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, timestamp)
      _argIndex = 2
      for (_item: Int? in rowIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _item.toLong())
        }
        _argIndex++
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The CASE lowers retryCount by one but never below zero: 3 becomes 2, 1 becomes 0 and 0 stays
   * 0. The argument layout is the same as in markAnrsSynced, with the timestamp first and then the
   * ids.
   */
  public override suspend fun updateAnrsTimestamp(rowIds: List<Int?>, timestamp: Long): Unit =
      CoroutinesRoom.execute(__db, true, object : java.util.concurrent.Callable<Unit> {
    public override fun call() {
      val _stringBuilder = StringBuilder()
      _stringBuilder.append("UPDATE ANRStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp =?  WHERE rowId IN (")
      val _inputSize: Int = rowIds.size
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, timestamp)
      _argIndex = 2
      for (_item: Int? in rowIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _item.toLong())
        }
        _argIndex++
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Removes exactly the listed rows in a single statement. Ids that have no row are ignored, and
   * null ids match nothing.
   */
  public override suspend fun deleteSyncedAnrs(rowIds: List<Int?>): Unit =
      CoroutinesRoom.execute(__db, true, object : java.util.concurrent.Callable<Unit> {
    public override fun call() {
      val _stringBuilder = StringBuilder()
      _stringBuilder.append("DELETE FROM ANRStats WHERE rowId in (")
      val _inputSize: Int = rowIds.size
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      for (_item: Int? in rowIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _item.toLong())
        }
        _argIndex++
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Reads and writes nothing: returns one row for this device and user whose firstAttemptTimestamp
   * equals sessionId and whose rowId is greater than sessionTime, or null if there is none. The
   * parameter order differs from the SQL, because sessionId binds to placeholder 3 and sessionTime
   * to placeholder 4. With LIMIT 1 and no ORDER BY, the query does not fix which of several
   * matches is returned.
   */
  public override suspend fun updateAnrStats(
    newDeviceId: Int,
    newUserId: Int,
    sessionTime: Int,
    sessionId: Long,
  ): ANRStats? {
    val _sql: String =
        "SELECT * FROM ANRStats WHERE  deviceRowId = ? AND userRowId = ? AND firstAttemptTimestamp =? AND rowId > ? LIMIT 1"
    // The query comes from Room's pool sized for four arguments and must be released, which the
    // finally block below does.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 4)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, newDeviceId.toLong())
    _argIndex = 2
    _statement.bindLong(_argIndex, newUserId.toLong())
    _argIndex = 3
    _statement.bindLong(_argIndex, sessionId)
    _argIndex = 4
    _statement.bindLong(_argIndex, sessionTime.toLong())
    // Passing this signal lets CoroutinesRoom cancel the read when the calling coroutine is
    // cancelled.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : java.util.concurrent.Callable<ANRStats?> {
      public override fun call(): ANRStats? {
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
          val _cursorIndexOfDeviceRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId")
          val _cursorIndexOfUserRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId")
          val _cursorIndexOfTimeStamp: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp")
          val _cursorIndexOfSyncStatus: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId")
          val _cursorIndexOfThreadInfo: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "anrJson")
          val _cursorIndexOfRetryCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter")
          val _cursorIndexOfLastSyncTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime")
          val _cursorIndexOfAnrCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount")
          val _cursorIndexOfEndTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp")
          val _cursorIndexOfStartTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp")
          val _result: ANRStats?
          if (_cursor.moveToFirst()) {
            val _tmpDeviceRowId: Int
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId)
            val _tmpUserRowId: Int
            _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId)
            val _tmpTimeStamp: Long
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp)
            // Only deviceRowId, userRowId and timeStamp go through the constructor; every other
            // field is assigned afterwards as a mutable property.
            _result = ANRStats(_tmpDeviceRowId,_tmpUserRowId,_tmpTimeStamp)
            val _tmpSyncStatus: Int
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus)
            _result.syncStatus = _tmpSyncStatus
            val _tmpThreadInfo: String?
            if (_cursor.isNull(_cursorIndexOfThreadInfo)) {
              _tmpThreadInfo = null
            } else {
              _tmpThreadInfo = _cursor.getString(_cursorIndexOfThreadInfo)
            }
            // threadInfo is non-null, so a row whose anrJson is NULL throws a NullPointerException
            // here; the finally block still closes the cursor and releases the query.
            _result.threadInfo = _tmpThreadInfo!!
            val _tmpRetryCount: Int
            _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount)
            _result.retryCount = _tmpRetryCount
            val _tmpLastSyncTime: Long
            _tmpLastSyncTime = _cursor.getLong(_cursorIndexOfLastSyncTime)
            _result.lastSyncTime = _tmpLastSyncTime
            val _tmpAnrCount: Int
            _tmpAnrCount = _cursor.getInt(_cursorIndexOfAnrCount)
            _result.anrCount = _tmpAnrCount
            val _tmpEndTime: Long
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime)
            _result.endTime = _tmpEndTime
            val _tmpStartTime: Long
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime)
            _result.startTime = _tmpStartTime
          } else {
            _result = null
          }
          return _result
        } finally {
          // Closing the cursor before releasing the query returns the pooled RoomSQLiteQuery only
          // after nothing reads from it anymore.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns one ANRGroups per distinct (deviceRowId, userRowId, firstAttemptTimestamp) triple, and
   * an empty list for an empty table. Columns are read by position 0–2, matching the SELECT list,
   * so reordering that list would swap fields in the result.
   */
  public override suspend fun getANRGroups(): List<ANRGroups> {
    val _sql: String =
        "SELECT deviceRowId, userRowId,firstAttemptTimestamp FROM ANRStats GROUP BY deviceRowId, userRowId,firstAttemptTimestamp"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : java.util.concurrent.Callable<List<ANRGroups>> {
      public override fun call(): List<ANRGroups> {
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
          // The cursor's row count sets the initial capacity so the list does not have to grow
          // while it is filled.
          val _result: MutableList<ANRGroups> = ArrayList<ANRGroups>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: ANRGroups
            val _tmpDeviceRowId: Int
            _tmpDeviceRowId = _cursor.getInt(0)
            val _tmpUserRowId: Int
            _tmpUserRowId = _cursor.getInt(1)
            val _tmpEndTime: Long
            _tmpEndTime = _cursor.getLong(2)
            _item = ANRGroups(_tmpDeviceRowId,_tmpUserRowId,_tmpEndTime)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Binds anrId into the shared `syncFailedCounter >= ?` statement, so it removes every row whose
   * failure count has reached anrId. Example: anrId 3 removes rows with counts 3, 4, 5 and so on,
   * and anrId 0 removes every row with a non-negative count.
   */
  public override suspend fun deleteAnrById(anrId: Int): Unit =
      CoroutinesRoom.execute(__db, true, object : java.util.concurrent.Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __deleteSyncFailedAdapter.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, anrId.toLong())
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        // Releasing after endTransaction hands the cached statement back, so the next acquire
        // reuses it instead of compiling a new one.
        __deleteSyncFailedAdapter.release(_stmt)
      }
    }
  })

  /**
   * With cutoff 1000, a row whose sessionStartTime is 999 is deleted and one at 1000 is kept,
   * while rows stamped 0 are never deleted.
   */
  public override suspend fun deleteAnrsOlderThan(timestamp: Long): Unit =
      CoroutinesRoom.execute(__db, true, object : java.util.concurrent.Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __deleteOldSessionsAdapter.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, timestamp)
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __deleteOldSessionsAdapter.release(_stmt)
      }
    }
  })

  /**
   * Deletes only rows whose retryCount column (the entity's anrCount) is 5 or more; rows below 5
   * remain, so the table is not necessarily emptied.
   */
  public override suspend fun deleteAllAnrs(): Unit =
      CoroutinesRoom.execute(__db, true, object : java.util.concurrent.Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __deleteExceededRetriesAdapter.acquire()
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __deleteExceededRetriesAdapter.release(_stmt)
      }
    }
  })

  /**
   * Arguments are bound on the calling coroutine before the query is handed to Room's executor.
   * The results come back in cursor order, not in the order of rowIds. Ids with no row are
   * skipped, and repeating an id still yields its row only once.
   */
  public override suspend fun getAnrsByIds(rowIds: List<Int?>): List<ANRStats> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM ANRStats WHERE rowId IN (")
    val _inputSize: Int = rowIds.size
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // One bind slot per id, with no fixed arguments, so the pooled query is sized exactly to the
    // list.
    val _argCount: Int = 0 + rowIds.size
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: Int? in rowIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindLong(_argIndex, _item.toLong())
      }
      _argIndex++
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : java.util.concurrent.Callable<List<ANRStats>> {
      public override fun call(): List<ANRStats> {
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
          val _cursorIndexOfDeviceRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId")
          val _cursorIndexOfUserRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId")
          val _cursorIndexOfTimeStamp: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp")
          val _cursorIndexOfSyncStatus: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId")
          val _cursorIndexOfThreadInfo: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "anrJson")
          val _cursorIndexOfRetryCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter")
          val _cursorIndexOfLastSyncTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime")
          val _cursorIndexOfAnrCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount")
          val _cursorIndexOfEndTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp")
          val _cursorIndexOfStartTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp")
          val _result: MutableList<ANRStats> = ArrayList<ANRStats>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item_1: ANRStats
            val _tmpDeviceRowId: Int
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId)
            val _tmpUserRowId: Int
            _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId)
            val _tmpTimeStamp: Long
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp)
            _item_1 = ANRStats(_tmpDeviceRowId,_tmpUserRowId,_tmpTimeStamp)
            val _tmpSyncStatus: Int
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus)
            _item_1.syncStatus = _tmpSyncStatus
            val _tmpThreadInfo: String?
            if (_cursor.isNull(_cursorIndexOfThreadInfo)) {
              _tmpThreadInfo = null
            } else {
              _tmpThreadInfo = _cursor.getString(_cursorIndexOfThreadInfo)
            }
            // Same non-null rule as in updateAnrStats: a NULL anrJson on any row aborts the whole
            // list with a NullPointerException.
            _item_1.threadInfo = _tmpThreadInfo!!
            val _tmpRetryCount: Int
            _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount)
            _item_1.retryCount = _tmpRetryCount
            val _tmpLastSyncTime: Long
            _tmpLastSyncTime = _cursor.getLong(_cursorIndexOfLastSyncTime)
            _item_1.lastSyncTime = _tmpLastSyncTime
            val _tmpAnrCount: Int
            _tmpAnrCount = _cursor.getInt(_cursorIndexOfAnrCount)
            _item_1.anrCount = _tmpAnrCount
            val _tmpEndTime: Long
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime)
            _item_1.endTime = _tmpEndTime
            val _tmpStartTime: Long
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime)
            _item_1.startTime = _tmpStartTime
            _result.add(_item_1)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Simply delegates, so both group methods return identical results.
   */
  public override suspend fun getAnrGroups(): List<ANRGroups> = getANRGroups()

  /** A failed upload keeps the rows and counts the failure. */
  public override suspend fun deleteAnrsByIds(rowIds: List<Int>): Unit = incrementSyncFailedCounter(rowIds)
}
