package com.zoho.accounts.zohoaccounts.database;

import android.database.Cursor;

import b6.a_2;
import b6.b_2;

import com.zoho.accounts.zohoaccounts.TokenRefreshInfo;

import g6.f_2;

import java.util.TreeMap;

import x5.h_2;
import x5.o_2;
import x5.t_2;
import x5.v_2;

/**
 * Data access for TokenRefreshInfo rows, which are looked up by ZUID and tokenRefreshReason.
 */
public final class TokenRefreshDao_Impl implements TokenRefreshDao {
  public final o_2 __db;

  public final h_2 __insertionAdapterOfTokenRefreshInfo;

  public final v_2 __preparedStmtOfDeleteByZuid;

  public TokenRefreshDao_Impl(final AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTokenRefreshInfo = new TokenRefreshDao_Impl$1(__db, 1);
    new TokenRefreshDao_Impl$2(__db);
    this.__preparedStmtOfDeleteByZuid = new TokenRefreshDao_Impl$3(__db);
    new TokenRefreshDao_Impl$4(__db);
  }

  @Override
  public final void saveRefreshInfo(final TokenRefreshInfo refreshInfo) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfTokenRefreshInfo.h(refreshInfo);
      __db.q();
    } finally {
      // This runs in finally, so it is reached whether or not the insert throws.
      __db.l();
    }
  }

  @Override
  public final void deleteByZuid(final String zuid) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteByZuid.a();
    int _argIndex = 1;
    if (zuid == null) {
      _stmt.Y(_argIndex);
    } else {
      _stmt.h(_argIndex, zuid);
    }
    __db.c();
    try {
      _stmt.k();
      __db.q();
    } finally {
      __db.l();
      __preparedStmtOfDeleteByZuid.c(_stmt);
    }
  }

  @Override
  public final TokenRefreshInfo getRefreshInfo(final String zuid, final String tokenRefreshReason) {
    final String _sql = "SELECT * FROM TokenRefreshInfo WHERE ZUID = ? AND tokenRefreshReason = ?";
    final TreeMap<Integer, t_2> _queryPool = t_2.m;
    final t_2 _statement = t_2.a_2.a(2, _sql);
    int _argIndex = 1;
    if (zuid == null) {
      _statement.Y(_argIndex);
    } else {
      _statement.h(_argIndex, zuid);
    }
    _argIndex = 2;
    if (tokenRefreshReason == null) {
      _statement.Y(_argIndex);
    } else {
      _statement.h(_argIndex, tokenRefreshReason);
    }
    __db.b();
    final Cursor _cursor = b_2.b(__db, _statement);
    try {
      final int _cursorIndexOfZuid = a_2.a(_cursor, "ZUID");
      final int _cursorIndexOfTokenRefreshReason = a_2.a(_cursor, "tokenRefreshReason");
      final int _cursorIndexOfLastTokenRefreshTime = a_2.a(_cursor, "lastTokenRefreshTime");
      final TokenRefreshInfo _result;
      if(_cursor.moveToFirst()) {
        // Fields are read into locals first because the result is built through the
        // TokenRefreshInfo constructor.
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
        _tmpLastTokenRefreshTime = _cursor.getLong(_cursorIndexOfLastTokenRefreshTime);
        _result = new TokenRefreshInfo(_tmpZuid,_tmpTokenRefreshReason,_tmpLastTokenRefreshTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor both on return and on exception.
      _cursor.close();
      _statement.j();
    }
  }
}
