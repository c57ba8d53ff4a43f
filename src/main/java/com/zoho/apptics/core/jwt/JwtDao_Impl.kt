/*
 * Stores AppticsJwtInfo records in the AppticsJwtInfo table through Room. The insert and update
 * adapters bind the same seven columns in the same order. mappedUserIds is saved as one string
 * through Converters.join and is rebuilt with split when read. Each write runs inside an explicit
 * transaction through CoroutinesRoom.execute. getJwtByUser reads at most one row back into a
 * record.
 */
package com.zoho.apptics.core.jwt

import android.database.Cursor
import android.os.CancellationSignal
import com.zoho.apptics.core.CursorUtil
import com.zoho.apptics.core.DBUtil
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.Converters
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement

@Suppress("unchecked_cast")
public class JwtDao_Impl(
  database: AppticsDB,
) : JwtDao {
  private val __db: RoomDatabase

  /**
   * The same converter instance flattens mappedUserIds on insert and update, and splits it back in
   * getJwtByUser.
   */
  private val __converters: Converters = Converters()

  private val __insertionAdapterOfAppticsJwtInfo: EntityInsertionAdapter<AppticsJwtInfo>

  private val __updateAdapterOfAppticsJwtInfo: EntityDeletionOrUpdateAdapter<AppticsJwtInfo>

  /**
   * Holds one compiled delete statement that deleteAllJwts acquires and releases on each call.
   */
  private val __preparedStmtOfDeleteAllJwts: SharedSQLiteStatement

  init {
    this.__db = database
    this.__insertionAdapterOfAppticsJwtInfo = object : EntityInsertionAdapter<AppticsJwtInfo>(__db) {
      // With OR ABORT, a row that breaks a table constraint makes the statement abort and throw
      // instead of replacing the existing row.
      override fun createQuery(): String =
          "INSERT OR ABORT INTO `AppticsJwtInfo` (`mappedDeviceId`,`authToken`,`fetchedTimeInMillis`,`isAnonymous`,`anonymousIdTime`,`mappedIdForRefresh`,`mappedUserIds`) VALUES (?,?,?,?,?,?,?)"

      // The bind indexes 1 to 7 follow the column order of the INSERT text.
      override fun bind(statement: SupportSQLiteStatement, entity: AppticsJwtInfo) {
        val _tmpMappedDeviceId: String? = entity.mappedDeviceId
        if (_tmpMappedDeviceId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpMappedDeviceId)
        }
        val _tmpAuthToken: String? = entity.authToken
        if (_tmpAuthToken == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpAuthToken)
        }
        statement.bindLong(3, entity.fetchedTimeInMillis)
        // The boolean is stored as an integer, 1 for true and 0 for false, and read back as true
        // for any non-zero value.
        val _tmp: Int = if (entity.isAnonymous) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.anonymousIdTime)
        val _tmpMappedIdForRefresh: String? = entity.mappedIdForRefresh
        if (_tmpMappedIdForRefresh == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpMappedIdForRefresh)
        }
        // The user id list becomes one string; a null result is stored as SQL NULL.
        val _tmp_1: String? = __converters.join(entity.mappedUserIds)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp_1)
        }
      }
    }
    this.__updateAdapterOfAppticsJwtInfo = object : EntityDeletionOrUpdateAdapter<AppticsJwtInfo>(__db) {
      // The row is matched by mappedDeviceId, the eighth parameter. Because column 1 is set to the
      // same id, the key never changes. If no row matches, zero rows change and no error is
      // raised.
      override fun createQuery(): String =
          "UPDATE OR ABORT `AppticsJwtInfo` SET `mappedDeviceId` = ?,`authToken` = ?,`fetchedTimeInMillis` = ?,`isAnonymous` = ?,`anonymousIdTime` = ?,`mappedIdForRefresh` = ?,`mappedUserIds` = ? WHERE `mappedDeviceId` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: AppticsJwtInfo) {
        val _tmpMappedDeviceId: String? = entity.mappedDeviceId
        if (_tmpMappedDeviceId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpMappedDeviceId)
        }
        val _tmpAuthToken: String? = entity.authToken
        if (_tmpAuthToken == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpAuthToken)
        }
        statement.bindLong(3, entity.fetchedTimeInMillis)
        val _tmp: Int = if (entity.isAnonymous) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.anonymousIdTime)
        val _tmpMappedIdForRefresh: String? = entity.mappedIdForRefresh
        if (_tmpMappedIdForRefresh == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpMappedIdForRefresh)
        }
        val _tmp_1: String? = __converters.join(entity.mappedUserIds)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp_1)
        }
        // Binds the WHERE parameter with the entity's own id, the same value as parameter 1.
        val _tmpMappedDeviceId_1: String? = entity.mappedDeviceId
        if (_tmpMappedDeviceId_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpMappedDeviceId_1)
        }
      }
    }
    this.__preparedStmtOfDeleteAllJwts = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "DELETE FROM AppticsJwtInfo"
    }
  }

  /**
   * Passing true runs the block as a transaction. setTransactionSuccessful is reached only if the
   * insert returns, so an exception makes endTransaction roll the write back.
   */
  public override suspend fun insertJwt(jwtInfo: AppticsJwtInfo): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfAppticsJwtInfo.insert(jwtInfo)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun updateJwt(jwtInfo: AppticsJwtInfo): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // handle binds the entity and runs the UPDATE; its affected-row count is ignored.
        __updateAdapterOfAppticsJwtInfo.handle(jwtInfo)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The id is used as a LIKE pattern, so "%" and "_" in it act as wildcards, and ASCII letters
   * match regardless of case ("ABC" matches "abc"). A null id binds NULL, which matches nothing,
   * so the method returns null.
   */
  public override suspend fun getJwtByUser(mappedDeviceId: String?): AppticsJwtInfo? {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM AppticsJwtInfo WHERE mappedDeviceId LIKE ?", 1)
    val _argIndex: Int = 1
    if (mappedDeviceId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, mappedDeviceId)
    }
    // The signal lets cancelling the calling coroutine cancel the running query.
    val cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, cancellationSignal, object :
        Callable<AppticsJwtInfo?> {
      public override fun call(): AppticsJwtInfo? {
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
          // Each lookup throws if the named column is missing from the result.
          val _cursorIndexOfMappedDeviceId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedDeviceId")
          val _cursorIndexOfAuthToken: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "authToken")
          val _cursorIndexOfFetchedTimeInMillis: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedTimeInMillis")
          val _cursorIndexOfIsAnonymous: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonymous")
          val _cursorIndexOfAnonymousIdTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousIdTime")
          val _cursorIndexOfMappedIdForRefresh: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedIdForRefresh")
          val _cursorIndexOfMappedUserIds: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedUserIds")
          val _result: AppticsJwtInfo?
          if (_cursor.moveToFirst()) {
            val _tmpMappedDeviceId: String?
            if (_cursor.isNull(_cursorIndexOfMappedDeviceId)) {
              _tmpMappedDeviceId = null
            } else {
              _tmpMappedDeviceId = _cursor.getString(_cursorIndexOfMappedDeviceId)
            }
            val _tmpAuthToken: String?
            if (_cursor.isNull(_cursorIndexOfAuthToken)) {
              _tmpAuthToken = null
            } else {
              _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken)
            }
            val _tmpFetchedTimeInMillis: Long
            _tmpFetchedTimeInMillis = _cursor.getLong(_cursorIndexOfFetchedTimeInMillis)
            val _tmpIsAnonymous: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsAnonymous)
            _tmpIsAnonymous = _tmp != 0
            // A NULL mappedDeviceId or authToken column makes these !! assertions throw
            // NullPointerException.
            _result = AppticsJwtInfo(_tmpMappedDeviceId!!,_tmpAuthToken!!,_tmpFetchedTimeInMillis,_tmpIsAnonymous)
            _result.anonymousIdTime = _cursor.getLong(_cursorIndexOfAnonymousIdTime)
            val _tmpMappedIdForRefresh: String?
            if (_cursor.isNull(_cursorIndexOfMappedIdForRefresh)) {
              _tmpMappedIdForRefresh = null
            } else {
              _tmpMappedIdForRefresh = _cursor.getString(_cursorIndexOfMappedIdForRefresh)
            }
            // A NULL mappedIdForRefresh column throws here in the same way.
            _result.mappedIdForRefresh = _tmpMappedIdForRefresh!!
            val _tmpMappedUserIds: String?
            if (_cursor.isNull(_cursorIndexOfMappedUserIds)) {
              _tmpMappedUserIds = null
            } else {
              _tmpMappedUserIds = _cursor.getString(_cursorIndexOfMappedUserIds)
            }
            // A NULL mappedUserIds column throws before split runs; otherwise split rebuilds the
            // list from the joined string.
            val _tmp_1: ArrayList<String> = __converters.split(_tmpMappedUserIds!!)
            _result.mappedUserIds = _tmp_1
          } else {
            _result = null
          }
          return _result
        } finally {
          // Runs on both success and failure. release returns the query object to Room's pool, so
          // _statement must not be touched afterwards.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Removes every row of the table inside a transaction. The shared statement is acquired before
   * the transaction and released after it ends, even when the delete throws.
   */
  public override suspend fun deleteAllJwts(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllJwts.acquire()
      __db.beginTransaction()
      try {
        // The count of deleted rows is discarded; deleting from an empty table is not an error.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteAllJwts.release(_stmt)
      }
    }
  })
}
