package com.zoho.apptics.core.user

import android.database.Cursor
import android.os.CancellationSignal
import b6.a_2
import b6.b_2
import com.zoho.apptics.core.AppticsDB
import g6.f_2
import java.util.concurrent.Callable
import app.settings.ui.f0_2
import x5.h_2
import x5.o_2
import x5.r_2
import x5.t_2
import x5.v_2

/**
 * Implements UserDao over the AppticsUserInfo table. Every read maps only the first cursor row,
 * and every write goes through one of the adapters or statements built in init.
 */
public class UserDao_Impl(
  database: AppticsDB,
) : UserDao {
  public val database: o_2

  public val insertionAdapter: h_2

  public val updateAdapter: h_2

  public val clearCurrentStatement: v_2

  public val clearIdentityStatement: v_2

  init {
      this.database = database
      // Both adapters and both statements share this database instance. The callables reach them
      // through these public properties.
      this.insertionAdapter = UserInsertionAdapter(database, 1)
      this.updateAdapter = UserUpdateAdapter(database)
      this.clearCurrentStatement = ClearCurrentStatement(database)
      this.clearIdentityStatement = ClearIdentityStatement(database)
  }

  public override suspend fun insertUser(user: AppticsUserInfo): Long {
    // The callable returns the result of insertionAdapter.i. The cast to Long throws if that
    // result is null.
    val _result: Any? = f0_2.d(database,
        InsertUserCallable(this@UserDao_Impl, user))
    return _result as Long
  }

  public override suspend fun updateUserAndUpdateIsCurrent(user: AppticsUserInfo): Unit {
    // Kind 0 makes UserDaoLambda call UserDao.DefaultImpls.updateUserAndUpdateIsCurrent with this
    // DAO and this user. It passes its own argument on as the Continuation.
    return r_2.a(database,
        UserDaoLambda(this@UserDao_Impl, 0, user)) as Unit
  }

  public override suspend fun clearUserIdentities(): Unit {
    f0_2.d(database, object : Callable<Unit> {
      public override fun call() {
        // The statement is taken before c() and handed back through c(_stmt) last in finally, so
        // it is returned even when k() throws.
        val _stmt: f_2 = clearIdentityStatement.a()
        // c() is outside the try, so if it throws, neither q() nor l() runs.
        database.c()
        try {
          _stmt.k()
          // q() is reached only when k() did not throw. l() runs on every path.
          database.q()
        } finally {
          database.l()
          clearIdentityStatement.c(_stmt)
        }
      }
    })
  }

  public override suspend fun updateUser(user: AppticsUserInfo): Unit {
    // The result of updateAdapter.e is dropped. An entity whose rowId matches no row changes
    // nothing and raises no error.
    f0_2.d(database,
        UpdateUserCallable(this@UserDao_Impl, user))
  }

  public override suspend fun clearCurrentUser(): Unit {
    // The statement has no WHERE clause, so isCurrent is cleared on every row.
    f0_2.d(database,
        ClearCurrentUserCallable(this@UserDao_Impl))
  }

  public override suspend fun getUser(userId: String?, orgId: String): AppticsUserInfo? {
    // A null userId is bound as SQL NULL, and `userId = NULL` matches no row, so the result is
    // then null. With several matches only the first row is used, and the query sets no order.
    val _sql: String = "SELECT * FROM AppticsUserInfo WHERE userId = ? and orgId = ?"
    return f0_2.c(
      database, CancellationSignal(), CurrentUserQueryCallable(this@UserDao_Impl,
        t_2.a_2.a(2, _sql).apply {
          var _argIndex: Int = 1
          if (userId == null) {
            Y(_argIndex)
          } else {
            h(_argIndex, userId)
          }
          _argIndex = 2
          h(_argIndex, orgId)
        }))
  }

  public override suspend fun getUserById(appticsUserId: String?): AppticsUserInfo? {
    // Same NULL rule as getUser: a null appticsUserId never matches, so null comes back.
    val _sql: String = "SELECT * FROM AppticsUserInfo WHERE appticsUserId = ?"
    return f0_2.c(
      database, CancellationSignal(), UserByAppticsIdCallable(this@UserDao_Impl,
        t_2.a_2.a(1, _sql).apply {
          var _argIndex: Int = 1
          if (appticsUserId == null) {
            Y(_argIndex)
          } else {
            h(_argIndex, appticsUserId)
          }
        }))
  }

  public override suspend fun getCurrentUser(): AppticsUserInfo? {
    // LIMIT 1 returns at most one row even if several rows have isCurrent = 1. The result is null
    // when no row has it.
    val _sql: String = "SELECT * FROM AppticsUserInfo WHERE isCurrent = 1 LIMIT 1"
    // Built with no arguments outside the callable. The callable's finally calls j() on it.
    val _statement: t_2 = t_2.a_2.a(0, _sql)
    return f0_2.c(
      database, CancellationSignal(), object : Callable<AppticsUserInfo?> {
        public override fun call(): AppticsUserInfo? {
          val _cursor: Cursor = b_2.b(database, _statement)
          try {
            val _cursorIndexOfUserId: Int = a_2.a(_cursor, "userId")
            val _cursorIndexOfAppVersionId: Int = a_2.a(_cursor,
                "appVersionId")
            val _cursorIndexOfIsCurrent: Int = a_2.a(_cursor, "isCurrent")
            val _cursorIndexOfRowId: Int = a_2.a(_cursor, "rowId")
            val _cursorIndexOfAppticsUserId: Int = a_2.a(_cursor,
                "appticsUserId")
            val _cursorIndexOfOrgId: Int = a_2.a(_cursor, "orgId")
            val _cursorIndexOfAppticsOrgId: Int = a_2.a(_cursor,
                "appticsOrgId")
            val _cursorIndexOfFromOldSDK: Int = a_2.a(_cursor, "fromOldSDK")
            val _cursorIndexOfIsCustomerTracked: Int = a_2.a(_cursor,
                "isCustomerTracked")
            val _cursorIndexOfUserProperties: Int = a_2.a(_cursor,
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
              // Any non-zero stored value reads as true, not only 1.
              _tmpIsCurrent = _tmp != 0
              // Only userId, appVersionId and isCurrent pass through the constructor. The other
              // fields are assigned after it.
              val _item: AppticsUserInfo = AppticsUserInfo(_tmpUserId, _tmpAppVersionId, _tmpIsCurrent)
              _item.rowId = _cursor.getInt(_cursorIndexOfRowId)
              // Unlike userId, appVersionId and userProperties, these three string columns are
              // read without an isNull check.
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
            _statement.j()
          }
        }
      })
  }

  public override suspend fun getUserAt(rowId: Int): AppticsUserInfo? {
    val _sql: String = "SELECT * FROM AppticsUserInfo WHERE rowId = ?"
    val _statement: t_2 = t_2.a_2.a(1, _sql)
    // rowId is widened to Long and bound to placeholder 1 before the callable runs.
    _statement.y(1, rowId.toLong())
    return f0_2.c(
      database, CancellationSignal(), object : Callable<AppticsUserInfo?> {
        public override fun call(): AppticsUserInfo? {
          val _cursor: Cursor = b_2.b(database, _statement)
          try {
            val _cursorIndexOfUserId: Int = a_2.a(_cursor, "userId")
            val _cursorIndexOfAppVersionId: Int = a_2.a(_cursor,
                "appVersionId")
            val _cursorIndexOfIsCurrent: Int = a_2.a(_cursor, "isCurrent")
            val _cursorIndexOfRowId: Int = a_2.a(_cursor, "rowId")
            val _cursorIndexOfAppticsUserId: Int = a_2.a(_cursor,
                "appticsUserId")
            val _cursorIndexOfOrgId: Int = a_2.a(_cursor, "orgId")
            val _cursorIndexOfAppticsOrgId: Int = a_2.a(_cursor,
                "appticsOrgId")
            val _cursorIndexOfFromOldSDK: Int = a_2.a(_cursor, "fromOldSDK")
            val _cursorIndexOfIsCustomerTracked: Int = a_2.a(_cursor,
                "isCustomerTracked")
            val _cursorIndexOfUserProperties: Int = a_2.a(_cursor,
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
              val _item: AppticsUserInfo = AppticsUserInfo(_tmpUserId, _tmpAppVersionId, _tmpIsCurrent)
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
            _statement.j()
          }
        }
      })
  }

}
