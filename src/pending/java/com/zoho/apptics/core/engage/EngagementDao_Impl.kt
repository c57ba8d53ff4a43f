package com.zoho.apptics.core.engage

import android.database.Cursor
import android.os.CancellationSignal
import b6.a_2
import b6.b_2
import com.zoho.apptics.core.AppticsDB
import g6.f_2
import app.settings.ui.f0_2
import x5.h_2
import x5.o_2
import x5.t_2
import x5.v_2

public class EngagementDao_Impl(
  __db: AppticsDB,
) : EngagementDao {
  private val __db: o_2

  private val __insertionAdapterOfEngagementStats: h_2<EngagementStats>

  private val __updateAdapterOfEngagementStats: h_2<EngagementStats>

  private val __preparedStmtOfIncrementSyncFailed: v_2

  private val __preparedStmtOfDeleteByRowId: v_2

  private val __preparedStmtOfDeleteSyncFailed: v_2

  private val __preparedStmtOfDeleteStartedBefore: v_2

  private val __preparedStmtOfDeleteRetryExceeded: v_2

  private val __preparedStmtOfUpdateRetry: v_2

  private val __preparedStmtOfUpdateTimestamp: v_2

  init {
    this.__db = __db
    this.__insertionAdapterOfEngagementStats = object :
        h_2<EngagementStats>(__db, 1) {
      // nullif turns a bound rowId of 0 into NULL, so an entity with rowId 0 is inserted with a
      // NULL rowId while rowId 7 is inserted as 7. With OR ABORT, a constraint conflict aborts
      // this statement instead of replacing or skipping the row.
      public override fun b(): String =
          "INSERT OR ABORT INTO `EngagementStats` (`deviceRowId`,`userRowId`,`rowId`,`sessionStartTime`,`statsJson`,`syncFailedCounter`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)"

      public override fun d(statement: f_2, entity: EngagementStats) {
        // Binding positions follow the column list in b(). Reordering either one without the other
        // writes values into the wrong columns.
        statement.y(1, entity.deviceRowId.toLong())
        statement.y(2, entity.userRowId.toLong())
        statement.y(3, entity.rowId.toLong())
        statement.y(4, entity.sessionStartTime)
        val _tmpStatsJson: String? = entity.statsJson
        if (_tmpStatsJson == null) {
          // A null statsJson is bound as SQL NULL rather than as a string.
          statement.Y(5)
        } else {
          statement.h(5, _tmpStatsJson)
        }
        statement.y(6, entity.syncFailedCounter.toLong())
        statement.y(7, entity.retryCount.toLong())
        statement.y(8, entity.firstAttemptTimestamp)
        statement.y(9, entity.lastAttemptTimestamp)
      }
    }
    this.__updateAdapterOfEngagementStats = object :
        h_2<EngagementStats>(__db) {
      // rowId is both set and matched, so it stays unchanged. If no row has that rowId, nothing is
      // updated and nothing is inserted.
      public override fun b(): String =
          "UPDATE OR ABORT `EngagementStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`sessionStartTime` = ?,`statsJson` = ?,`syncFailedCounter` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?"

      public override fun d(statement: f_2, entity: EngagementStats) {
        statement.y(1, entity.deviceRowId.toLong())
        statement.y(2, entity.userRowId.toLong())
        statement.y(3, entity.rowId.toLong())
        statement.y(4, entity.sessionStartTime)
        val _tmpStatsJson: String? = entity.statsJson
        if (_tmpStatsJson == null) {
          statement.Y(5)
        } else {
          statement.h(5, _tmpStatsJson)
        }
        statement.y(6, entity.syncFailedCounter.toLong())
        statement.y(7, entity.retryCount.toLong())
        statement.y(8, entity.firstAttemptTimestamp)
        statement.y(9, entity.lastAttemptTimestamp)
        // The tenth binding fills the WHERE key and must carry the same rowId as binding 3.
        statement.y(10, entity.rowId.toLong())
      }
    }
    this.__preparedStmtOfIncrementSyncFailed = object : v_2(__db) {
      // The increment happens inside SQLite, so the counter is never read into Kotlin and written
      // back. A rowId with no row changes nothing.
      public override fun b(): String = "UPDATE EngagementStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId = ?"
    }
    this.__preparedStmtOfDeleteByRowId = object : v_2(__db) {
      public override fun b(): String = "DELETE FROM EngagementStats WHERE rowId = ?"
    }
    this.__preparedStmtOfDeleteSyncFailed = object : v_2(__db) {
      // The threshold is inclusive. Passing 3 deletes rows whose syncFailedCounter is 3 or more.
      public override fun b(): String = "DELETE FROM EngagementStats WHERE syncFailedCounter >= ?"
    }
    this.__preparedStmtOfDeleteStartedBefore = object : v_2(__db) {
      // Rows with sessionStartTime 0 are always kept, whatever the cutoff. With cutoff 1000, a row
      // started at 999 is deleted, while rows at 1000 or at 0 stay.
      public override fun b(): String =
          "DELETE FROM EngagementStats WHERE sessionStartTime < ? AND sessionStartTime != 0"
    }
    this.__preparedStmtOfDeleteRetryExceeded = object : v_2(__db) {
      // The limit of 5 is fixed in the SQL and inclusive, so rows with retryCount 5 are deleted
      // too. No value is bound to this statement.
      public override fun b(): String = "DELETE FROM EngagementStats WHERE retryCount >= 5"
    }
    this.__preparedStmtOfUpdateRetry = object : v_2(__db) {
      // retryCount goes down by one but never below zero: 3 becomes 2, and 0 stays 0.
      // lastAttemptTimestamp is set in the same statement.
      public override fun b():
          String = "UPDATE EngagementStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp = ? WHERE rowId = ?"
    }
    this.__preparedStmtOfUpdateTimestamp = object : v_2(__db) {
      public override fun b(): String = "UPDATE EngagementStats SET lastAttemptTimestamp = ? WHERE rowId = ?"
    }
  }

  public override suspend fun deleteAllEngagements(): Unit {
    val stmtResource0 = __db
    f0_2.d(stmtResource0) callable@ {
      val _stmt: f_2 = __preparedStmtOfDeleteRetryExceeded.a()
      __db.c()
      // The call after k() runs only if k() returns normally. The finally steps run either way, so
      // the prepared statement is handed back even when execution fails.
      try {
        _stmt.k()
        __db.q()
      } finally {
        __db.l()
        __preparedStmtOfDeleteRetryExceeded.c(_stmt)
      }
    }
  }

  public override suspend fun getEngagementCount(): Int? {
    val tmpRoomSql: String = "SELECT COUNT(*) FROM EngagementStats"
    val _statement: t_2 = t_2.a_2.a(0, tmpRoomSql)
    val cancellationSignal: CancellationSignal = CancellationSignal()
    val stmtResource1 = __db
    val stmtResource2 = f0_2.c(stmtResource1, cancellationSignal, callable@ {
      val _cursor: Cursor = b_2.b(__db, _statement)
      try {
        val _result: Int?
        if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
          // COUNT(*) always yields one row, so on an empty table the result is 0 rather than null.
          _result = _cursor.getInt(0)
        } else {
          _result = null
        }
        return@callable _result
      } finally {
        // The cursor is closed in finally, so it is released even when reading a column throws.
        _cursor.close()
        _statement.j()
      }
    })
    return stmtResource2
  }

  public override suspend fun deleteEngagement(failedCount: Int): Unit {
    val stmtResource0 = __db
    f0_2.d(stmtResource0) callable@ {
      val _stmt: f_2 = __preparedStmtOfDeleteSyncFailed.a()
      var _argIndex: Int = 1
      _stmt.y(_argIndex, failedCount.toLong())
      __db.c()
      try {
        _stmt.k()
        __db.q()
      } finally {
        __db.l()
        __preparedStmtOfDeleteSyncFailed.c(_stmt)
      }
    }
  }

  public override suspend fun deleteEngagementsBefore(timestamp: Long): Unit {
    val stmtResource0 = __db
    f0_2.d(stmtResource0) callable@ {
      val _stmt: f_2 = __preparedStmtOfDeleteStartedBefore.a()
      var _argIndex: Int = 1
      _stmt.y(_argIndex, timestamp)
      __db.c()
      try {
        _stmt.k()
        __db.q()
      } finally {
        __db.l()
        __preparedStmtOfDeleteStartedBefore.c(_stmt)
      }
    }
  }

  public override suspend fun insertEngagement(engagementStats: EngagementStats): Unit {
    val stmtResource0 = __db
    f0_2.d(stmtResource0) callable@ {
      __db.c()
      try {
        __updateAdapterOfEngagementStats.e(engagementStats)
        __db.q()
      } finally {
        __db.l()
      }
    }
  }

  public override suspend fun getEngagementStats(): EngagementStats? {
    // Returns the row with the highest rowId, not the one with the latest sessionStartTime.
    val tmpRoomSql: String = "SELECT * FROM EngagementStats ORDER BY rowId DESC LIMIT 1"
    val _statement: t_2 = t_2.a_2.a(0, tmpRoomSql)
    val cancellationSignal: CancellationSignal = CancellationSignal()
    val stmtResource1 = __db
    val stmtResource2 = f0_2.c(stmtResource1, cancellationSignal, callable@ {
      val _cursor: Cursor = b_2.b(__db, _statement)
      try {
        val _cursorIndexOfDeviceRowId: Int = a_2.a(_cursor, "deviceRowId")
        val _cursorIndexOfUserRowId: Int = a_2.a(_cursor, "userRowId")
        val _cursorIndexOfRowId: Int = a_2.a(_cursor, "rowId")
        val _cursorIndexOfSessionStartTime: Int = a_2.a(_cursor, "sessionStartTime")
        val _cursorIndexOfStatsJson: Int = a_2.a(_cursor, "statsJson")
        val _cursorIndexOfSyncFailedCounter: Int = a_2.a(_cursor, "syncFailedCounter")
        val _cursorIndexOfRetryCount: Int = a_2.a(_cursor, "retryCount")
        val _cursorIndexOfFirstAttemptTimestamp: Int =
            a_2.a(_cursor, "firstAttemptTimestamp")
        val _cursorIndexOfLastAttemptTimestamp: Int =
            a_2.a(_cursor, "lastAttemptTimestamp")
        // An empty result leaves moveToFirst false, and the method returns null instead of
        // throwing.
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
          // A row whose statsJson column is NULL makes this throw NullPointerException, even
          // though both write adapters can store NULL there.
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
        _statement.j()
      }
    })
    return stmtResource2
  }

  public override suspend fun updateEngagementTime(rowId: Int, lastAttemptTimestamp: Long): Unit {
    val stmtResource0 = __db
    f0_2.d(stmtResource0) callable@ {
      val _stmt: f_2 = __preparedStmtOfUpdateTimestamp.a()
      var _argIndex: Int = 1
      _stmt.y(_argIndex, lastAttemptTimestamp)
      _argIndex = 2
      _stmt.y(_argIndex, rowId.toLong())
      __db.c()
      try {
        _stmt.k()
        __db.q()
      } finally {
        __db.l()
        __preparedStmtOfUpdateTimestamp.c(_stmt)
      }
    }
  }

  public override suspend fun markEngagementSynced(rowId: Int): Unit {
    val stmtResource0 = __db
    f0_2.d(stmtResource0) callable@ {
      val _stmt: f_2 = __preparedStmtOfDeleteByRowId.a()
      var _argIndex: Int = 1
      _stmt.y(_argIndex, rowId.toLong())
      __db.c()
      try {
        _stmt.k()
        __db.q()
      } finally {
        __db.l()
        __preparedStmtOfDeleteByRowId.c(_stmt)
      }
    }
  }

  public override suspend fun updateLastSeen(rowId: Int, lastAttemptTimestamp: Long): Unit {
    val stmtResource0 = __db
    f0_2.d(stmtResource0) callable@ {
      val _stmt: f_2 = __preparedStmtOfUpdateRetry.a()
      var _argIndex: Int = 1
      _stmt.y(_argIndex, lastAttemptTimestamp)
      _argIndex = 2
      _stmt.y(_argIndex, rowId.toLong())
      __db.c()
      try {
        _stmt.k()
        __db.q()
      } finally {
        __db.l()
        __preparedStmtOfUpdateRetry.c(_stmt)
      }
    }
  }

  public override suspend fun getEngagementStatsById(rowId: Int): EngagementStats? {
    val tmpRoomSql: String = "SELECT * FROM EngagementStats WHERE rowId = ?"
    val _statement: t_2 = t_2.a_2.a(1, tmpRoomSql)
    var _argIndex: Int = 1
    _statement.y(_argIndex, rowId.toLong())
    val cancellationSignal: CancellationSignal = CancellationSignal()
    val stmtResource1 = __db
    val stmtResource2 = f0_2.c(stmtResource1, cancellationSignal, callable@ {
      val _cursor: Cursor = b_2.b(__db, _statement)
      try {
        val _cursorIndexOfDeviceRowId: Int = a_2.a(_cursor, "deviceRowId")
        val _cursorIndexOfUserRowId: Int = a_2.a(_cursor, "userRowId")
        val _cursorIndexOfRowId: Int = a_2.a(_cursor, "rowId")
        val _cursorIndexOfSessionStartTime: Int = a_2.a(_cursor, "sessionStartTime")
        val _cursorIndexOfStatsJson: Int = a_2.a(_cursor, "statsJson")
        val _cursorIndexOfSyncFailedCounter: Int = a_2.a(_cursor, "syncFailedCounter")
        val _cursorIndexOfRetryCount: Int = a_2.a(_cursor, "retryCount")
        val _cursorIndexOfFirstAttemptTimestamp: Int =
            a_2.a(_cursor, "firstAttemptTimestamp")
        val _cursorIndexOfLastAttemptTimestamp: Int = a_2.a(_cursor, "lastAttemptTimestamp")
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
          // Same as the other readers: a NULL statsJson in the matched row throws
          // NullPointerException here.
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
        _statement.j()
      }
    })
    return stmtResource2
  }

  public override suspend fun getPendingEngagement(rowId: Int): EngagementStats? {
    // The comparison is strict, so the given rowId is never returned. With rows 2, 5 and 9,
    // passing 9 gives row 5, passing 5 gives row 2, and passing 2 gives null.
    val tmpRoomSql: String = "SELECT * FROM EngagementStats WHERE rowId < ? ORDER BY rowId DESC LIMIT 1"
    val _statement: t_2 = t_2.a_2.a(1, tmpRoomSql)
    var _argIndex: Int = 1
    _statement.y(_argIndex, rowId.toLong())
    val cancellationSignal: CancellationSignal = CancellationSignal()
    val stmtResource1 = __db
    val stmtResource2 = f0_2.c(stmtResource1, cancellationSignal, callable@ {
      val _cursor: Cursor = b_2.b(__db, _statement)
      try {
        val _cursorIndexOfDeviceRowId: Int = a_2.a(_cursor, "deviceRowId")
        val _cursorIndexOfUserRowId: Int = a_2.a(_cursor, "userRowId")
        val _cursorIndexOfRowId: Int = a_2.a(_cursor, "rowId")
        val _cursorIndexOfSessionStartTime: Int = a_2.a(_cursor, "sessionStartTime")
        val _cursorIndexOfStatsJson: Int = a_2.a(_cursor, "statsJson")
        val _cursorIndexOfSyncFailedCounter: Int = a_2.a(_cursor, "syncFailedCounter")
        val _cursorIndexOfRetryCount: Int = a_2.a(_cursor, "retryCount")
        val _cursorIndexOfFirstAttemptTimestamp: Int =
            a_2.a(_cursor, "firstAttemptTimestamp")
        val _cursorIndexOfLastAttemptTimestamp: Int = a_2.a(_cursor, "lastAttemptTimestamp")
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
          // Same as the other readers: a NULL statsJson in the matched row throws
          // NullPointerException here.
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
        _statement.j()
      }
    })
    return stmtResource2
  }

  public override suspend fun resetEngagement(rowId: Int): Unit {
    val stmtResource0 = __db
    f0_2.d(stmtResource0) callable@ {
      val _stmt: f_2 = __preparedStmtOfIncrementSyncFailed.a()
      var _argIndex: Int = 1
      _stmt.y(_argIndex, rowId.toLong())
      __db.c()
      try {
        _stmt.k()
        __db.q()
      } finally {
        __db.l()
        __preparedStmtOfIncrementSyncFailed.c(_stmt)
      }
    }
  }

  public override suspend fun updateEngagement(engagementStats: EngagementStats): Unit {
    val stmtResource0 = __db
    f0_2.d(stmtResource0) callable@ {
      val database: o_2 = __db
      __db.c()
      try {
        __insertionAdapterOfEngagementStats.h(engagementStats)
        database.q()
      } finally {
        database.l()
      }
    }
  }
}
