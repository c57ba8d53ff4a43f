/*
 * Stores and reads EngagementStats rows in the EngagementStats table through Room, on the
 * AppticsDB handed to the constructor. The init block builds one insert adapter, one update
 * adapter and seven shared single-statement writers, all tied to that database. Every suspend
 * method passes its work to CoroutinesRoom.execute. Writers acquire a statement, bind arguments,
 * run it inside a transaction and release it in finally. Readers acquire a pooled RoomSQLiteQuery,
 * map at most one cursor row to an EngagementStats and close and release both in finally. Together
 * the methods let a caller insert a row, fetch it newest-first or by rowId, adjust its counters
 * and timestamps, and delete rows by rowId, counter threshold or age.
 */
package com.zoho.apptics.core.engage

import android.database.Cursor
import android.os.CancellationSignal
import com.zoho.apptics.core.CursorUtil
import com.zoho.apptics.core.DBUtil
import com.zoho.apptics.core.AppticsDB
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement

/**
 * The constructor parameter shares its name with the private field, so init must copy it across
 * before any adapter or statement is built from it.
 */
public class EngagementDao_Impl(
  __db: AppticsDB,
) : EngagementDao {
  /**
   * Typed as RoomDatabase because the methods only need its transaction calls; it holds the
   * AppticsDB passed to the constructor.
   */
  private val __db: RoomDatabase

  /**
   * Used only by insertEngagement; its SQL and argument binding are defined in init.
   */
  private val __insertionAdapterOfEngagementStats: EntityInsertionAdapter<EngagementStats>

  /**
   * Used only by updateEngagement; it finds the target row by the entity's rowId.
   */
  private val __updateAdapterOfEngagementStats: EntityDeletionOrUpdateAdapter<EngagementStats>

  /**
   * Each SharedSQLiteStatement below wraps one fixed SQL string. acquire hands out a compiled
   * statement and release returns it for reuse, so every acquire in the methods is paired with a
   * release in a finally block.
   */
  private val __preparedStmtOfIncrementSyncFailed: SharedSQLiteStatement

  private val __preparedStmtOfDeleteByRowId: SharedSQLiteStatement

  private val __preparedStmtOfDeleteSyncFailed: SharedSQLiteStatement

  private val __preparedStmtOfDeleteStartedBefore: SharedSQLiteStatement

  /**
   * Its threshold of 5 is written into the SQL rather than bound, which is why
   * deleteAllEngagements takes no argument.
   */
  private val __preparedStmtOfDeleteRetryExceeded: SharedSQLiteStatement

  private val __preparedStmtOfUpdateRetry: SharedSQLiteStatement

  private val __preparedStmtOfUpdateTimestamp: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfEngagementStats = object :
        EntityInsertionAdapter<EngagementStats>(__db) {
      // INSERT OR ABORT makes a constraint conflict throw instead of replacing the row. nullif
      // sends NULL in place of a rowId of 0, so rowId 0 binds NULL and rowId 7 binds 7.
      public override fun createQuery(): String =
          "INSERT OR ABORT INTO `EngagementStats` (`deviceRowId`,`userRowId`,`rowId`,`sessionStartTime`,`statsJson`,`syncFailedCounter`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)"

      // Argument positions 1 to 9 follow the column list of the INSERT above. Int fields are
      // widened with toLong because SQLite binds whole numbers only as longs.
      public override fun bind(statement: SupportSQLiteStatement, entity: EngagementStats) {
        statement.bindLong(1, entity.deviceRowId.toLong())
        statement.bindLong(2, entity.userRowId.toLong())
        statement.bindLong(3, entity.rowId.toLong())
        statement.bindLong(4, entity.sessionStartTime)
        // A null statsJson is bound with bindNull, because bindString needs a non-null value.
        val _tmpStatsJson: String? = entity.statsJson
        if (_tmpStatsJson == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpStatsJson)
        }
        statement.bindLong(6, entity.syncFailedCounter.toLong())
        statement.bindLong(7, entity.retryCount.toLong())
        statement.bindLong(8, entity.firstAttemptTimestamp)
        statement.bindLong(9, entity.lastAttemptTimestamp)
      }
    }
    this.__updateAdapterOfEngagementStats = object :
        EntityDeletionOrUpdateAdapter<EngagementStats>(__db) {
      // The SET list rewrites every column, rowId included, and the row to change is chosen by the
      // tenth argument.
      public override fun createQuery(): String =
          "UPDATE OR ABORT `EngagementStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`sessionStartTime` = ?,`statsJson` = ?,`syncFailedCounter` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?"

      public override fun bind(statement: SupportSQLiteStatement, entity: EngagementStats) {
        statement.bindLong(1, entity.deviceRowId.toLong())
        statement.bindLong(2, entity.userRowId.toLong())
        statement.bindLong(3, entity.rowId.toLong())
        statement.bindLong(4, entity.sessionStartTime)
        val _tmpStatsJson: String? = entity.statsJson
        if (_tmpStatsJson == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpStatsJson)
        }
        statement.bindLong(6, entity.syncFailedCounter.toLong())
        statement.bindLong(7, entity.retryCount.toLong())
        statement.bindLong(8, entity.firstAttemptTimestamp)
        statement.bindLong(9, entity.lastAttemptTimestamp)
        // The tenth argument fills the WHERE clause. It is the same rowId as argument 3, so the
        // row keeps its key, and an entity whose rowId matches no row changes nothing and raises
        // no error.
        statement.bindLong(10, entity.rowId.toLong())
      }
    }
    this.__preparedStmtOfIncrementSyncFailed = object : SharedSQLiteStatement(__db) {
      // Adds one to the failure counter of the row with the bound rowId; for example a counter of
      // 2 becomes 3.
      public override fun createQuery(): String = "UPDATE EngagementStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId = ?"
    }
    this.__preparedStmtOfDeleteByRowId = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM EngagementStats WHERE rowId = ?"
    }
    this.__preparedStmtOfDeleteSyncFailed = object : SharedSQLiteStatement(__db) {
      // Removes every row whose counter has reached the bound threshold. With 3, counters 3 and 4
      // are deleted and 2 is kept; with 0, every row with a counter of 0 or more goes.
      public override fun createQuery(): String = "DELETE FROM EngagementStats WHERE syncFailedCounter >= ?"
    }
    this.__preparedStmtOfDeleteStartedBefore = object : SharedSQLiteStatement(__db) {
      // The != 0 test keeps rows whose sessionStartTime is 0. With a bound value of 1000, a row at
      // 500 is deleted, while rows at 0 and at 1000 stay.
      public override fun createQuery(): String =
          "DELETE FROM EngagementStats WHERE sessionStartTime < ? AND sessionStartTime != 0"
    }
    this.__preparedStmtOfDeleteRetryExceeded = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM EngagementStats WHERE retryCount >= 5"
    }
    this.__preparedStmtOfUpdateRetry = object : SharedSQLiteStatement(__db) {
      // Lowers retryCount by one without going below zero and stamps lastAttemptTimestamp. A count
      // of 3 becomes 2, while 0 and -2 both become 0.
      public override fun createQuery():
          String = "UPDATE EngagementStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp = ? WHERE rowId = ?"
    }
    this.__preparedStmtOfUpdateTimestamp = object : SharedSQLiteStatement(__db) {
      // Changes only lastAttemptTimestamp; the retry and failure counters are left as they are.
      public override fun createQuery(): String = "UPDATE EngagementStats SET lastAttemptTimestamp = ? WHERE rowId = ?"
    }
  }

  /**
   * Despite its name, this runs the retry-exceeded statement, so it deletes only rows whose
   * retryCount is 5 or more; a row with a count of 4 survives.
   */
  public override suspend fun deleteAllEngagements(): Unit {
    val stmtResource0 = __db
    CoroutinesRoom.execute(stmtResource0, true) callable@ {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteRetryExceeded.acquire()
      // The statement is acquired and bound before the transaction begins. If execution throws,
      // setTransactionSuccessful is skipped, endTransaction rolls back, and finally still returns
      // the statement to its pool.
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteRetryExceeded.release(_stmt)
      }
    }
  }

  /**
   * COUNT(*) always yields exactly one row, even for an empty table, so an empty table returns 0
   * rather than null.
   */
  public override suspend fun getEngagementCount(): Int? {
    val tmpRoomSql: String = "SELECT COUNT(*) FROM EngagementStats"
    // The second argument is the number of bind arguments; this query takes none.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(tmpRoomSql, 0)
    val cancellationSignal: CancellationSignal = CancellationSignal()
    val stmtResource1 = __db
    val stmtResource2 = CoroutinesRoom.execute(stmtResource1, false, cancellationSignal, callable@ {
      val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
      try {
        // The null branch is reached only if the cursor has no first row or its value is NULL.
        val _result: Int?
        if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
          _result = _cursor.getInt(0)
        } else {
          _result = null
        }
        return@callable _result
      } finally {
        // Closing the cursor and then releasing the query in finally returns the pooled query
        // object even when reading throws.
        _cursor.close()
        _statement.release()
      }
    })
    return stmtResource2
  }

  /**
   * Delegates to the sync-failed statement with failedCount as its threshold, using the rule shown
   * on that statement in init.
   */
  public override suspend fun deleteEngagement(failedCount: Int): Unit {
    val stmtResource0 = __db
    CoroutinesRoom.execute(stmtResource0, true) callable@ {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteSyncFailed.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, failedCount.toLong())
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteSyncFailed.release(_stmt)
      }
    }
  }

  /**
   * Deletes rows that started strictly before timestamp, keeping rows whose start time is 0.
   */
  public override suspend fun deleteEngagementsBefore(timestamp: Long): Unit {
    val stmtResource0 = __db
    CoroutinesRoom.execute(stmtResource0, true) callable@ {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteStartedBefore.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, timestamp)
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteStartedBefore.release(_stmt)
      }
    }
  }

  /**
   * The insert adapter binds the entity, and the transaction commits only if the insert does not
   * throw; a conflict rolls it back and the exception reaches the caller.
   */
  public override suspend fun insertEngagement(engagementStats: EngagementStats): Unit {
    val stmtResource0 = __db
    CoroutinesRoom.execute(stmtResource0, true) callable@ {
      __db.beginTransaction()
      try {
        __insertionAdapterOfEngagementStats.insert(engagementStats)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  }

  /**
   * Returns the row with the largest rowId, or null when the table is empty.
   */
  public override suspend fun getEngagementStats(): EngagementStats? {
    val tmpRoomSql: String = "SELECT * FROM EngagementStats ORDER BY rowId DESC LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(tmpRoomSql, 0)
    val cancellationSignal: CancellationSignal = CancellationSignal()
    val stmtResource1 = __db
    val stmtResource2 = CoroutinesRoom.execute(stmtResource1, false, cancellationSignal, callable@ {
      val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
      try {
        // Column positions are looked up by name once, before reading, so the mapping does not
        // depend on the order of columns in SELECT *.
        val _cursorIndexOfDeviceRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId")
        val _cursorIndexOfUserRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId")
        val _cursorIndexOfRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId")
        val _cursorIndexOfSessionStartTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime")
        val _cursorIndexOfStatsJson: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "statsJson")
        val _cursorIndexOfSyncFailedCounter: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter")
        val _cursorIndexOfRetryCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount")
        val _cursorIndexOfFirstAttemptTimestamp: Int =
            CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp")
        val _cursorIndexOfLastAttemptTimestamp: Int =
            CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp")
        val _result: EngagementStats?
        if (_cursor.moveToFirst()) {
          val _tmpDeviceRowId: Int
          _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId)
          val _tmpUserRowId: Int
          _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId)
          // deviceRowId and userRowId go through the constructor; every other column is assigned
          // afterwards as a property.
          _result = EngagementStats(_tmpDeviceRowId, _tmpUserRowId)
          _result.rowId = _cursor.getInt(_cursorIndexOfRowId)
          _result.sessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime)
          val _tmpStatsJson: String?
          if (_cursor.isNull(_cursorIndexOfStatsJson)) {
            _tmpStatsJson = null
          } else {
            _tmpStatsJson = _cursor.getString(_cursorIndexOfStatsJson)
          }
          // The non-null assertion means a row with a NULL statsJson makes this read throw
          // NullPointerException instead of returning the row.
          _result.statsJson = _tmpStatsJson!!
          _result.syncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter)
          _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount)
          _result.firstAttemptTimestamp = _cursor.getLong(_cursorIndexOfFirstAttemptTimestamp)
          _result.lastAttemptTimestamp = _cursor.getLong(_cursorIndexOfLastAttemptTimestamp)
        } else {
          _result = null
        }
        return@callable _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
    return stmtResource2
  }

  /**
   * Sets only the last attempt time of the row with this rowId. Argument 1 is the timestamp and
   * argument 2 is the rowId, matching the order of the placeholders in the SQL.
   */
  public override suspend fun updateEngagementTime(rowId: Int, lastAttemptTimestamp: Long): Unit {
    val stmtResource0 = __db
    CoroutinesRoom.execute(stmtResource0, true) callable@ {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateTimestamp.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, lastAttemptTimestamp)
      _argIndex = 2
      _stmt.bindLong(_argIndex, rowId.toLong())
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfUpdateTimestamp.release(_stmt)
      }
    }
  }

  /**
   * Marking a row as synced deletes it, so a later lookup of the same rowId returns null.
   */
  public override suspend fun markEngagementSynced(rowId: Int): Unit {
    val stmtResource0 = __db
    CoroutinesRoom.execute(stmtResource0, true) callable@ {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByRowId.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, rowId.toLong())
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteByRowId.release(_stmt)
      }
    }
  }

  /**
   * Uses the retry statement, so besides stamping lastAttemptTimestamp it also lowers retryCount
   * by one, stopping at zero.
   */
  public override suspend fun updateLastSeen(rowId: Int, lastAttemptTimestamp: Long): Unit {
    val stmtResource0 = __db
    CoroutinesRoom.execute(stmtResource0, true) callable@ {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateRetry.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, lastAttemptTimestamp)
      _argIndex = 2
      _stmt.bindLong(_argIndex, rowId.toLong())
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfUpdateRetry.release(_stmt)
      }
    }
  }

  /**
   * Looks up a single row by key and maps it as in getEngagementStats; it returns null when no row
   * has this rowId.
   */
  public override suspend fun getEngagementStatsById(rowId: Int): EngagementStats? {
    val tmpRoomSql: String = "SELECT * FROM EngagementStats WHERE rowId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(tmpRoomSql, 1)
    var _argIndex: Int = 1
    // The rowId is bound before execute, so the pooled query carries its argument into the
    // callable.
    _statement.bindLong(_argIndex, rowId.toLong())
    val cancellationSignal: CancellationSignal = CancellationSignal()
    val stmtResource1 = __db
    val stmtResource2 = CoroutinesRoom.execute(stmtResource1, false, cancellationSignal, callable@ {
      val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
      try {
        val _cursorIndexOfDeviceRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId")
        val _cursorIndexOfUserRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId")
        val _cursorIndexOfRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId")
        val _cursorIndexOfSessionStartTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime")
        val _cursorIndexOfStatsJson: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "statsJson")
        val _cursorIndexOfSyncFailedCounter: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter")
        val _cursorIndexOfRetryCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount")
        val _cursorIndexOfFirstAttemptTimestamp: Int =
            CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp")
        // The column lookups and the mapping below follow the same rules as in getEngagementStats,
        // including the throw on a NULL statsJson.
        val _cursorIndexOfLastAttemptTimestamp: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp")
        val _result: EngagementStats?
        if (_cursor.moveToFirst()) {
          val _tmpDeviceRowId: Int
          _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId)
          val _tmpUserRowId: Int
          _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId)
          _result = EngagementStats(_tmpDeviceRowId, _tmpUserRowId)
          _result.rowId = _cursor.getInt(_cursorIndexOfRowId)
          _result.sessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime)
          val _tmpStatsJson: String?
          if (_cursor.isNull(_cursorIndexOfStatsJson)) {
            _tmpStatsJson = null
          } else {
            _tmpStatsJson = _cursor.getString(_cursorIndexOfStatsJson)
          }
          _result.statsJson = _tmpStatsJson!!
          _result.syncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter)
          _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount)
          _result.firstAttemptTimestamp = _cursor.getLong(_cursorIndexOfFirstAttemptTimestamp)
          _result.lastAttemptTimestamp = _cursor.getLong(_cursorIndexOfLastAttemptTimestamp)
        } else {
          _result = null
        }
        return@callable _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
    return stmtResource2
  }

  /**
   * Returns the nearest row whose rowId is strictly lower than the given one. With rows 3, 5 and
   * 9, passing 9 returns row 5, and passing 3 returns null.
   */
  public override suspend fun getPendingEngagement(rowId: Int): EngagementStats? {
    val tmpRoomSql: String = "SELECT * FROM EngagementStats WHERE rowId < ? ORDER BY rowId DESC LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(tmpRoomSql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, rowId.toLong())
    val cancellationSignal: CancellationSignal = CancellationSignal()
    val stmtResource1 = __db
    val stmtResource2 = CoroutinesRoom.execute(stmtResource1, false, cancellationSignal, callable@ {
      val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
      try {
        val _cursorIndexOfDeviceRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId")
        val _cursorIndexOfUserRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId")
        val _cursorIndexOfRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId")
        val _cursorIndexOfSessionStartTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime")
        val _cursorIndexOfStatsJson: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "statsJson")
        val _cursorIndexOfSyncFailedCounter: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter")
        val _cursorIndexOfRetryCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount")
        val _cursorIndexOfFirstAttemptTimestamp: Int =
            CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp")
        // The mapping that follows matches getEngagementStats, including the throw on a NULL
        // statsJson.
        val _cursorIndexOfLastAttemptTimestamp: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp")
        val _result: EngagementStats?
        if (_cursor.moveToFirst()) {
          val _tmpDeviceRowId: Int
          _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId)
          val _tmpUserRowId: Int
          _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId)
          _result = EngagementStats(_tmpDeviceRowId, _tmpUserRowId)
          _result.rowId = _cursor.getInt(_cursorIndexOfRowId)
          _result.sessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime)
          val _tmpStatsJson: String?
          if (_cursor.isNull(_cursorIndexOfStatsJson)) {
            _tmpStatsJson = null
          } else {
            _tmpStatsJson = _cursor.getString(_cursorIndexOfStatsJson)
          }
          _result.statsJson = _tmpStatsJson!!
          _result.syncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter)
          _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount)
          _result.firstAttemptTimestamp = _cursor.getLong(_cursorIndexOfFirstAttemptTimestamp)
          _result.lastAttemptTimestamp = _cursor.getLong(_cursorIndexOfLastAttemptTimestamp)
        } else {
          _result = null
        }
        return@callable _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
    return stmtResource2
  }

  /**
   * Despite its name, this increments syncFailedCounter for the row and changes nothing else.
   * Repeated calls can lift the counter to the threshold that deleteEngagement removes.
   */
  public override suspend fun resetEngagement(rowId: Int): Unit {
    val stmtResource0 = __db
    CoroutinesRoom.execute(stmtResource0, true) callable@ {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfIncrementSyncFailed.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, rowId.toLong())
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfIncrementSyncFailed.release(_stmt)
      }
    }
  }

  /**
   * Overwrites every column of the row whose rowId matches the entity. No matching row means
   * nothing is written.
   */
  public override suspend fun updateEngagement(engagementStats: EngagementStats): Unit {
    val stmtResource0 = __db
    CoroutinesRoom.execute(stmtResource0, true) callable@ {
      val database: RoomDatabase = __db
      __db.beginTransaction()
      try {
        // handle returns the number of rows changed; that count is ignored here, so a missing row
        // is not reported.
        __updateAdapterOfEngagementStats.handle(engagementStats)
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    }
  }
}
