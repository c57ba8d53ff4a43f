/*
 * Implements UserDao on the AppticsUserInfo table with Room. Writes go through
 * CoroutinesRoom.execute with its transaction flag set, and each wraps a Callable that opens its
 * own transaction. Reads hand a pooled, pre-bound RoomSQLiteQuery to a Callable that maps the
 * first row. The adapters and shared statements built in init are public so the separate Callable
 * classes can reach them through this object. updateUserAndUpdateIsCurrent is the one method that
 * runs a body from the UserDao interface, through UserDaoLambda and withTransaction.
 */
package com.zoho.apptics.core.user

import android.database.Cursor
import android.os.CancellationSignal
import com.zoho.apptics.core.CursorUtil
import com.zoho.apptics.core.DBUtil
import com.zoho.apptics.core.AppticsDB
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement

public class UserDao_Impl(
  database: AppticsDB,
) : UserDao {
  /**
   * Kept as a plain RoomDatabase so the Callables and adapters here and in the sibling classes can
   * begin and end transactions on it.
   */
  public val database: RoomDatabase

  /**
   * Typed on Any? so one adapter can take AppticsUserInfo values. Its bind casts each value back
   * and throws ClassCastException for anything else.
   */
  public val insertionAdapter: EntityInsertionAdapter<Any?>

  /**
   * Used by UpdateUserCallable. Like the insertion adapter, it casts each value to AppticsUserInfo
   * in bind.
   */
  public val updateAdapter: EntityDeletionOrUpdateAdapter<Any?>

  /**
   * A shared statement is compiled once and handed out by acquire. Every acquire must be matched
   * by a release, as ClearCurrentUserCallable and clearUserIdentities do in finally.
   */
  public val clearCurrentStatement: SharedSQLiteStatement

  public val clearIdentityStatement: SharedSQLiteStatement

  /**
   * All four helpers are built on the same database passed in, so adapters, shared statements and
   * queries all act on one database and its transactions.
   */
  init {
      this.database = database
      this.insertionAdapter = UserInsertionAdapter(database, 1)
      this.updateAdapter = UserUpdateAdapter(database)
      this.clearCurrentStatement = ClearCurrentStatement(database)
      this.clearIdentityStatement = ClearIdentityStatement(database)
  }

  /**
   * The callable's result comes back untyped and is cast to Long. A failed insert surfaces as the
   * exception thrown from InsertUserCallable, not as a special id.
   */
  public override suspend fun insertUser(user: AppticsUserInfo): Long {
    val _result: Any? = CoroutinesRoom.execute(database, true,
        InsertUserCallable(this@UserDao_Impl, user))
    return _result as Long
  }

  /**
   * withTransaction commits everything the UserDao body writes together or, if the body throws,
   * rolls all of it back. The result is cast to Unit because the lambda is untyped.
   */
  public override suspend fun updateUserAndUpdateIsCurrent(user: AppticsUserInfo): Unit {
    // Kind 0 makes UserDaoLambda run UserDao's own updateUserAndUpdateIsCurrent with this DAO and
    // this user, in one transaction. It passes its own argument on as the Continuation.
    return database.withTransaction(
        UserDaoLambda(this@UserDao_Impl, 0, user) as suspend () -> Any?) as Unit
  }

  /**
   * Blanks the identity columns of every row but deletes none. The statement is acquired before
   * the transaction and released after it in finally, so it is returned even if the update throws.
   */
  public override suspend fun clearUserIdentities(): Unit {
    CoroutinesRoom.execute(database, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = clearIdentityStatement.acquire()
        database.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
          clearIdentityStatement.release(_stmt)
        }
      }
    })
  }

  /**
   * Delegates to UpdateUserCallable, which writes every column of the row whose rowId matches the
   * user's.
   */
  public override suspend fun updateUser(user: AppticsUserInfo): Unit {
    CoroutinesRoom.execute(database, true,
        UpdateUserCallable(this@UserDao_Impl, user))
  }

  /**
   * Delegates to ClearCurrentUserCallable, which sets isCurrent to 0 on every row.
   */
  public override suspend fun clearCurrentUser(): Unit {
    CoroutinesRoom.execute(database, true,
        ClearCurrentUserCallable(this@UserDao_Impl))
  }

  /**
   * Both values are bound as parameters and never spliced into the SQL. A null userId binds NULL,
   * and because userId = NULL is never true in SQL, getUser(null, orgId) always returns null.
   */
  public override suspend fun getUser(userId: String?, orgId: String): AppticsUserInfo? {
    val _sql: String = "SELECT * FROM AppticsUserInfo WHERE userId = ? and orgId = ?"
    return CoroutinesRoom.execute(
      database, false, CancellationSignal(), CurrentUserQueryCallable(this@UserDao_Impl,
        RoomSQLiteQuery.acquire(_sql, 2).apply {
          var _argIndex: Int = 1
          if (userId == null) {
            bindNull(_argIndex)
          } else {
            bindString(_argIndex, userId)
          }
          _argIndex = 2
          // orgId is non-null, so it binds straight to the second parameter with no null branch.
          bindString(_argIndex, orgId)
        }))
  }

  /**
   * As in getUser, a null appticsUserId binds NULL, matches no row and gives null. If several rows
   * share the id, only the first the cursor returns is mapped.
   */
  public override suspend fun getUserById(appticsUserId: String?): AppticsUserInfo? {
    val _sql: String = "SELECT * FROM AppticsUserInfo WHERE appticsUserId = ?"
    return CoroutinesRoom.execute(
      database, false, CancellationSignal(), UserByAppticsIdCallable(this@UserDao_Impl,
        RoomSQLiteQuery.acquire(_sql, 1).apply {
          var _argIndex: Int = 1
          if (appticsUserId == null) {
            bindNull(_argIndex)
          } else {
            bindString(_argIndex, appticsUserId)
          }
        }))
  }

  /**
   * setCurrentUser can mark rows current without clearing others, so more than one row may have
   * isCurrent = 1. LIMIT 1 with no ORDER BY then returns one of them, and which one is not fixed.
   */
  public override suspend fun getCurrentUser(): AppticsUserInfo? {
    val _sql: String = "SELECT * FROM AppticsUserInfo WHERE isCurrent = 1 LIMIT 1"
    // The query has no parameters, so it is acquired with zero bind slots and needs no binding
    // before execute.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.execute(
      database, false, CancellationSignal(), object : Callable<AppticsUserInfo?> {
        public override fun call(): AppticsUserInfo? {
          val _cursor: Cursor = DBUtil.query(database, _statement, false, null)
          try {
            val _cursorIndexOfUserId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "userId")
            val _cursorIndexOfAppVersionId: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "appVersionId")
            val _cursorIndexOfIsCurrent: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent")
            val _cursorIndexOfRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId")
            val _cursorIndexOfAppticsUserId: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "appticsUserId")
            val _cursorIndexOfOrgId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId")
            val _cursorIndexOfAppticsOrgId: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "appticsOrgId")
            val _cursorIndexOfFromOldSDK: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK")
            val _cursorIndexOfIsCustomerTracked: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "isCustomerTracked")
            val _cursorIndexOfUserProperties: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "userProperties")
            val _result: AppticsUserInfo?
            if (_cursor.moveToFirst()) {
              val _tmpUserId: String?
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
              }
              val _tmpAppVersionId: String?
              if (_cursor.isNull(_cursorIndexOfAppVersionId)) {
                _tmpAppVersionId = null
              } else {
                _tmpAppVersionId = _cursor.getString(_cursorIndexOfAppVersionId)
              }
              val _tmpIsCurrent: Boolean
              val _tmp: Int
              _tmp = _cursor.getInt(_cursorIndexOfIsCurrent)
              _tmpIsCurrent = _tmp != 0
              // A NULL userId or appVersionId makes the !! throw, so getCurrentUser fails instead
              // of returning a partial user.
              val _item: AppticsUserInfo = AppticsUserInfo(_tmpUserId!!, _tmpAppVersionId!!, _tmpIsCurrent)
              _item.rowId = _cursor.getInt(_cursorIndexOfRowId)
              _item.appticsUserId = _cursor.getString(_cursorIndexOfAppticsUserId)
              _item.orgId = _cursor.getString(_cursorIndexOfOrgId)
              _item.appticsOrgId = _cursor.getString(_cursorIndexOfAppticsOrgId)
              val _tmpFromOldSDK: Boolean
              val _tmp_1: Int
              _tmp_1 = _cursor.getInt(_cursorIndexOfFromOldSDK)
              _tmpFromOldSDK = _tmp_1 != 0
              _item.fromOldSDK = _tmpFromOldSDK
              val _tmpIsCustomerTracked: Boolean
              val _tmp_2: Int
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomerTracked)
              _tmpIsCustomerTracked = _tmp_2 != 0
              _item.isCustomerTracked = _tmpIsCustomerTracked
              val _tmpUserProperties: String?
              if (_cursor.isNull(_cursorIndexOfUserProperties)) {
                _tmpUserProperties = null
              } else {
                _tmpUserProperties = _cursor.getString(_cursorIndexOfUserProperties)
              }
              _item.userProperties = _tmpUserProperties
              _result = _item
            } else {
              _result = null
            }
            return _result
          } finally {
            _cursor.close()
            // The pooled query is released in finally, so it goes back even when the mapping
            // throws.
            _statement.release()
          }
        }
      })
  }

  /**
   * The rowId is bound as a long before execute. For example, getUserAt(3) runs with the parameter
   * set to 3 and returns the row whose rowId is 3, or null.
   */
  public override suspend fun getUserAt(rowId: Int): AppticsUserInfo? {
    val _sql: String = "SELECT * FROM AppticsUserInfo WHERE rowId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindLong(1, rowId.toLong())
    return CoroutinesRoom.execute(
      database, false, CancellationSignal(), object : Callable<AppticsUserInfo?> {
        public override fun call(): AppticsUserInfo? {
          val _cursor: Cursor = DBUtil.query(database, _statement, false, null)
          try {
            val _cursorIndexOfUserId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "userId")
            val _cursorIndexOfAppVersionId: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "appVersionId")
            val _cursorIndexOfIsCurrent: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent")
            val _cursorIndexOfRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId")
            val _cursorIndexOfAppticsUserId: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "appticsUserId")
            val _cursorIndexOfOrgId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId")
            val _cursorIndexOfAppticsOrgId: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "appticsOrgId")
            val _cursorIndexOfFromOldSDK: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK")
            val _cursorIndexOfIsCustomerTracked: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "isCustomerTracked")
            val _cursorIndexOfUserProperties: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "userProperties")
            val _result: AppticsUserInfo?
            if (_cursor.moveToFirst()) {
              val _tmpUserId: String?
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
              }
              val _tmpAppVersionId: String?
              if (_cursor.isNull(_cursorIndexOfAppVersionId)) {
                _tmpAppVersionId = null
              } else {
                _tmpAppVersionId = _cursor.getString(_cursorIndexOfAppVersionId)
              }
              val _tmpIsCurrent: Boolean
              val _tmp: Int
              _tmp = _cursor.getInt(_cursorIndexOfIsCurrent)
              _tmpIsCurrent = _tmp != 0
              val _item: AppticsUserInfo = AppticsUserInfo(_tmpUserId!!, _tmpAppVersionId!!, _tmpIsCurrent)
              _item.rowId = _cursor.getInt(_cursorIndexOfRowId)
              _item.appticsUserId = _cursor.getString(_cursorIndexOfAppticsUserId)
              _item.orgId = _cursor.getString(_cursorIndexOfOrgId)
              _item.appticsOrgId = _cursor.getString(_cursorIndexOfAppticsOrgId)
              val _tmpFromOldSDK: Boolean
              val _tmp_1: Int
              _tmp_1 = _cursor.getInt(_cursorIndexOfFromOldSDK)
              _tmpFromOldSDK = _tmp_1 != 0
              _item.fromOldSDK = _tmpFromOldSDK
              val _tmpIsCustomerTracked: Boolean
              val _tmp_2: Int
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomerTracked)
              _tmpIsCustomerTracked = _tmp_2 != 0
              _item.isCustomerTracked = _tmpIsCustomerTracked
              val _tmpUserProperties: String?
              if (_cursor.isNull(_cursorIndexOfUserProperties)) {
                _tmpUserProperties = null
              } else {
                _tmpUserProperties = _cursor.getString(_cursorIndexOfUserProperties)
              }
              _item.userProperties = _tmpUserProperties
              _result = _item
            } else {
              _result = null
            }
            return _result
          } finally {
            _cursor.close()
            // Cursor and query are given back here on both the success and the failure path.
            _statement.release()
          }
        }
      })
  }


  /**
   * Deletes every row in one transaction. An empty table is not an error.
   */
  public override suspend fun deleteAllUsers(): Unit = execute("DELETE FROM AppticsUserInfo")

  /**
   * Sets isCurrent to 1 only on rows matching both userId and appVersionId, and leaves other rows
   * as they are. clearCurrentUser must run first if only one row should end up current.
   */
  public override suspend fun setCurrentUser(userId: String, appVersionId: String): Unit =
      execute("UPDATE AppticsUserInfo SET isCurrent = 1 WHERE userId = ? AND appVersionId = ?", userId, appVersionId)

  /**
   * Deletes by userId across every appVersionId, so all rows for that userId are removed.
   */
  public override suspend fun deleteUserById(userId: String): Unit =
      execute("DELETE FROM AppticsUserInfo WHERE userId = ?", userId)

  /** Runs one write with its values bound as parameters, in a transaction. */
  private suspend fun execute(sql: String, vararg args: String) {
    // The true flag runs the Callable on Room's transaction dispatcher. The transaction itself is
    // opened inside the Callable.
    CoroutinesRoom.execute(database, true, Callable {
      // A fresh statement is compiled for each call from the SQL string passed in.
      val _stmt: SupportSQLiteStatement = database.compileStatement(sql)
      // Arguments bind as strings by position, with index 0 going to parameter 1. For example,
      // setCurrentUser binds userId to the first ? and appVersionId to the second, so argument
      // order must follow the SQL.
      args.forEachIndexed { index, value -> _stmt.bindString(index + 1, value) }
      // Compiling and binding happen before the transaction begins, so a bind failure throws with
      // no transaction open.
      database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        database.setTransactionSuccessful()
      } finally {
        // If setTransactionSuccessful was not reached, as when executeUpdateDelete throws,
        // endTransaction rolls the change back.
        database.endTransaction()
      }
    })
  }

  /** The body [UserDao] gives updateUserAndUpdateIsCurrent, for [UserDaoLambda] to run. */
  internal suspend fun updateUserAndUpdateIsCurrentDefault(user: AppticsUserInfo) = super.updateUserAndUpdateIsCurrent(user)
}
