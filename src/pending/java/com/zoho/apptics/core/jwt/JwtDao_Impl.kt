package com.zoho.apptics.core.jwt

import android.database.Cursor
import android.os.CancellationSignal
import b6.a_2
import b6.b_2
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.Converters
import g6.f_2
import java.util.concurrent.Callable
import app.settings.ui.f0_2
import x5.h_2
import x5.o_2
import x5.t_2
import x5.v_2

@Suppress("unchecked_cast")
public class JwtDao_Impl(
  database: AppticsDB,
) : JwtDao {
  private val __db: o_2

  private val __converters: Converters = Converters()

  private val __insertionAdapterOfAppticsJwtInfo: h_2<AppticsJwtInfo>

  private val __updateAdapterOfAppticsJwtInfo: h_2<AppticsJwtInfo>

  private val __preparedStmtOfDeleteAllJwts: v_2

  init {
    this.__db = database
    this.__insertionAdapterOfAppticsJwtInfo = object : h_2<AppticsJwtInfo>(__db,
        1) {
      // The bind indices 1 to 7 in d() follow this column order, so reordering the columns means
      // reordering the bindings too. OR ABORT makes a constraint violation fail this insert.
      override fun b(): String =
          "INSERT OR ABORT INTO `AppticsJwtInfo` (`mappedDeviceId`,`authToken`,`fetchedTimeInMillis`,`isAnonymous`,`anonymousIdTime`,`mappedIdForRefresh`,`mappedUserIds`) VALUES (?,?,?,?,?,?,?)"

      override fun d(statement: f_2, entity: AppticsJwtInfo) {
        val _tmpMappedDeviceId: String? = entity.mappedDeviceId
        if (_tmpMappedDeviceId == null) {
          statement.Y(1)
        } else {
          statement.h(1, _tmpMappedDeviceId)
        }
        val _tmpAuthToken: String? = entity.authToken
        if (_tmpAuthToken == null) {
          statement.Y(2)
        } else {
          statement.h(2, _tmpAuthToken)
        }
        statement.y(3, entity.fetchedTimeInMillis)
        // Booleans are stored as 1 or 0, and getJwtByUser reads any nonzero value back as true.
        val _tmp: Int = if (entity.isAnonymous) 1 else 0
        statement.y(4, _tmp.toLong())
        statement.y(5, entity.anonymousIdTime)
        val _tmpMappedIdForRefresh: String? = entity.mappedIdForRefresh
        if (_tmpMappedIdForRefresh == null) {
          statement.Y(6)
        } else {
          statement.h(6, _tmpMappedIdForRefresh)
        }
        // The user id list is stored as one string, and getJwtByUser turns it back into a list
        // with split.
        val _tmp_1: String? = __converters.join(entity.mappedUserIds)
        if (_tmp_1 == null) {
          statement.Y(7)
        } else {
          statement.h(7, _tmp_1)
        }
      }
    }
    this.__updateAdapterOfAppticsJwtInfo = object : h_2<AppticsJwtInfo>(__db,
        0) {
      // The row is matched by the entity's own mappedDeviceId, bound again at index 8. An update
      // therefore never moves a row to a different key, and if nothing matches, nothing changes.
      override fun b(): String =
          "UPDATE OR ABORT `AppticsJwtInfo` SET `mappedDeviceId` = ?,`authToken` = ?,`fetchedTimeInMillis` = ?,`isAnonymous` = ?,`anonymousIdTime` = ?,`mappedIdForRefresh` = ?,`mappedUserIds` = ? WHERE `mappedDeviceId` = ?"

      override fun d(statement: f_2, entity: AppticsJwtInfo) {
        val _tmpMappedDeviceId: String? = entity.mappedDeviceId
        if (_tmpMappedDeviceId == null) {
          statement.Y(1)
        } else {
          statement.h(1, _tmpMappedDeviceId)
        }
        val _tmpAuthToken: String? = entity.authToken
        if (_tmpAuthToken == null) {
          statement.Y(2)
        } else {
          statement.h(2, _tmpAuthToken)
        }
        statement.y(3, entity.fetchedTimeInMillis)
        val _tmp: Int = if (entity.isAnonymous) 1 else 0
        statement.y(4, _tmp.toLong())
        statement.y(5, entity.anonymousIdTime)
        val _tmpMappedIdForRefresh: String? = entity.mappedIdForRefresh
        if (_tmpMappedIdForRefresh == null) {
          statement.Y(6)
        } else {
          statement.h(6, _tmpMappedIdForRefresh)
        }
        val _tmp_1: String? = __converters.join(entity.mappedUserIds)
        if (_tmp_1 == null) {
          statement.Y(7)
        } else {
          statement.h(7, _tmp_1)
        }
        val _tmpMappedDeviceId_1: String? = entity.mappedDeviceId
        if (_tmpMappedDeviceId_1 == null) {
          statement.Y(8)
        } else {
          statement.h(8, _tmpMappedDeviceId_1)
        }
      }
    }
    this.__preparedStmtOfDeleteAllJwts = object : v_2(__db) {
      override fun b(): String = "DELETE FROM AppticsJwtInfo"
    }
  }

  /**
   * insertJwt and updateJwt wrap the adapter call between the same three __db calls, and the
   * finally block runs even when the adapter throws.
   */
  public override suspend fun insertJwt(jwtInfo: AppticsJwtInfo): Unit = f0_2.d(__db, object :
      Callable<Unit> {
    public override fun call() {
      __db.c()
      try {
        __insertionAdapterOfAppticsJwtInfo.h(jwtInfo)
        __db.q()
      } finally {
        __db.l()
      }
    }
  })

  public override suspend fun updateJwt(jwtInfo: AppticsJwtInfo): Unit = f0_2.d(__db, object :
      Callable<Unit> {
    public override fun call() {
      __db.c()
      try {
        __updateAdapterOfAppticsJwtInfo.e(jwtInfo)
        __db.q()
      } finally {
        __db.l()
      }
    }
  })

  public override suspend fun getJwtByUser(mappedDeviceId: String?): AppticsJwtInfo? {
    // This uses LIKE, not equality, so % and _ in the argument act as wildcards, and SQLite
    // compares ASCII letters case-insensitively by default. A null argument binds NULL, which
    // matches no row.
    val _statement: t_2 = t_2.a_2.a(1, "SELECT * FROM AppticsJwtInfo WHERE mappedDeviceId LIKE ?")
    val _argIndex: Int = 1
    if (mappedDeviceId == null) {
      _statement.Y(_argIndex)
    } else {
      _statement.h(_argIndex, mappedDeviceId)
    }
    val cancellationSignal: CancellationSignal = CancellationSignal()
    return f0_2.c(__db, cancellationSignal, object :
        Callable<AppticsJwtInfo?> {
      public override fun call(): AppticsJwtInfo? {
        val _cursor: Cursor = b_2.b(__db, _statement)
        try {
          val _cursorIndexOfMappedDeviceId: Int = a_2.a(_cursor, "mappedDeviceId")
          val _cursorIndexOfAuthToken: Int = a_2.a(_cursor, "authToken")
          val _cursorIndexOfFetchedTimeInMillis: Int = a_2.a(_cursor, "fetchedTimeInMillis")
          val _cursorIndexOfIsAnonymous: Int = a_2.a(_cursor, "isAnonymous")
          val _cursorIndexOfAnonymousIdTime: Int = a_2.a(_cursor, "anonymousIdTime")
          val _cursorIndexOfMappedIdForRefresh: Int = a_2.a(_cursor, "mappedIdForRefresh")
          val _cursorIndexOfMappedUserIds: Int = a_2.a(_cursor, "mappedUserIds")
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
            // The !! assertions throw NullPointerException when the stored column is NULL, because
            // the entity's fields are non-null.
            _result = AppticsJwtInfo(_tmpMappedDeviceId!!,_tmpAuthToken!!,_tmpFetchedTimeInMillis,_tmpIsAnonymous)
            _result.anonymousIdTime = _cursor.getLong(_cursorIndexOfAnonymousIdTime)
            val _tmpMappedIdForRefresh: String?
            if (_cursor.isNull(_cursorIndexOfMappedIdForRefresh)) {
              _tmpMappedIdForRefresh = null
            } else {
              _tmpMappedIdForRefresh = _cursor.getString(_cursorIndexOfMappedIdForRefresh)
            }
            _result.mappedIdForRefresh = _tmpMappedIdForRefresh!!
            val _tmpMappedUserIds: String?
            if (_cursor.isNull(_cursorIndexOfMappedUserIds)) {
              _tmpMappedUserIds = null
            } else {
              _tmpMappedUserIds = _cursor.getString(_cursorIndexOfMappedUserIds)
            }
            val _tmp_1: ArrayList<String> = __converters.split(_tmpMappedUserIds!!)
            _result.mappedUserIds = _tmp_1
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

  /**
   * There is no WHERE clause, so every stored token row is removed. The finally block runs both
   * calls even when the delete throws.
   */
  public override suspend fun deleteAllJwts(): Unit = f0_2.d(__db, object : Callable<Unit> {
    public override fun call() {
      val _stmt: f_2 = __preparedStmtOfDeleteAllJwts.a()
      __db.c()
      try {
        _stmt.k()
        __db.q()
      } finally {
        __db.l()
        __preparedStmtOfDeleteAllJwts.c(_stmt)
      }
    }
  })
}
