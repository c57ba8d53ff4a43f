/*
 * Room implementation of TokenRefreshDao that stores, reads and deletes per-ZUID token refresh
 * records. Writes go through the insertion adapter or a shared delete statement inside a
 * transaction. The lookup binds ZUID and reason into a pooled query, builds at most one
 * TokenRefreshInfo from the first cursor row, and frees the cursor and query in finally.
 */
package com.zoho.accounts.zohoaccounts.database;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zoho.accounts.zohoaccounts.TokenRefreshInfo;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.TreeMap;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

public final class TokenRefreshDao_Impl implements TokenRefreshDao {
  public final RoomDatabase __db;

  /**
   * Adapter whose insert runs the INSERT OR REPLACE for a whole TokenRefreshInfo.
   */
  public final EntityInsertionAdapter __insertionAdapterOfTokenRefreshInfo;

  /**
   * Shared delete-by-ZUID statement, acquired and released on each deleteByZuid call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByZuid;

  public TokenRefreshDao_Impl(final AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTokenRefreshInfo = new TokenRefreshDao_Impl$1(__db, 1);
    new TokenRefreshDao_Impl$2(__db);
    this.__preparedStmtOfDeleteByZuid = new TokenRefreshDao_Impl$3(__db);
    new TokenRefreshDao_Impl$4(__db);
  }

  @Override
  public final void saveRefreshInfo(final TokenRefreshInfo refreshInfo) {
    __db.assertNotSuspendingTransaction();
    // A failed insert skips setTransactionSuccessful, so endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      // INSERT OR REPLACE makes a later save that conflicts on a unique key overwrite the earlier
      // record instead of failing.
      __insertionAdapterOfTokenRefreshInfo.insert(refreshInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the records for every reason of one ZUID; a null ZUID binds SQL NULL and matches
   * nothing.
   */
  @Override
  public final void deleteByZuid(final String zuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByZuid.acquire();
    int _argIndex = 1;
    if (zuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release in finally returns the shared statement even if the delete throws.
      __preparedStmtOfDeleteByZuid.release(_stmt);
    }
  }

  /**
   * Returns the first record for the ZUID and reason pair, or null when none exists; a null
   * argument binds SQL NULL and so yields null.
   */
  @Override
  public final TokenRefreshInfo getRefreshInfo(final String zuid, final String tokenRefreshReason) {
    final String _sql = "SELECT * FROM TokenRefreshInfo WHERE ZUID = ? AND tokenRefreshReason = ?";
    final TreeMap<Integer, RoomSQLiteQuery> _queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zuid);
    }
    _argIndex = 2;
    if (tokenRefreshReason == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tokenRefreshReason);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfTokenRefreshReason = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenRefreshReason");
      final int _cursorIndexOfLastTokenRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTokenRefreshTime");
      final TokenRefreshInfo _result;
      if(_cursor.moveToFirst()) {
        // Values are read into locals first because TokenRefreshInfo is built through its
        // three-argument constructor rather than by assigning fields.
        final String _tmpZuid;
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _tmpZuid = null;
        } else {
          _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
        }
        final String _tmpTokenRefreshReason;
        if (_cursor.isNull(_cursorIndexOfTokenRefreshReason)) {
          _tmpTokenRefreshReason = null;
        } else {
          _tmpTokenRefreshReason = _cursor.getString(_cursorIndexOfTokenRefreshReason);
        }
        final long _tmpLastTokenRefreshTime;
        // The refresh time has no isNull check and is read straight into a long.
        _tmpLastTokenRefreshTime = _cursor.getLong(_cursorIndexOfLastTokenRefreshTime);
        _result = new TokenRefreshInfo(_tmpZuid,_tmpTokenRefreshReason,_tmpLastTokenRefreshTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both normal and exception
      // paths.
      _cursor.close();
      _statement.release();
    }
  }
}
