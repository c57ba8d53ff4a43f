package com.zoho.accounts.zohoaccounts.database;

import android.database.Cursor;

import b6.a_2;
import b6.b_2;

import g6.f_2;

import java.util.ArrayList;
import java.util.TreeMap;

import x5.h_2;
import x5.o_2;
import x5.t_2;
import x5.v_2;

/**
 * Data access for the IAMOAuthTokens table. Reads and updates match on ZUID and type, while
 * deleteByZuid removes every type for a ZUID.
 */
public final class TokenDao_Impl implements TokenDao {
  public final o_2 __db;

  public final h_2 __insertionAdapterOfTokenTable;

  public final v_2 __preparedStmtOfUpdateToken;

  public final v_2 __preparedStmtOfDeleteByZuid;

  public final v_2 __preparedStmtOfDeleteByZuidAndType;

  public TokenDao_Impl(final AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTokenTable = new TokenDao_Impl$1(__db, 1);
    new TokenDao_Impl$2(__db);
    this.__preparedStmtOfUpdateToken = new TokenDao_Impl$3(__db);
    this.__preparedStmtOfDeleteByZuid = new TokenDao_Impl$4(__db);
    this.__preparedStmtOfDeleteByZuidAndType = new TokenDao_Impl$5(__db);
    new TokenDao_Impl$6(__db);
    new TokenDao_Impl$7(__db);
  }

  @Override
  public final void saveToken(final TokenTable token) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfTokenTable.h(token);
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
  public final void updateToken(final long expiry, final String zuid, final String scopes,
      final String type, final String token, final String apiDomain) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfUpdateToken.a();
    // Binding positions follow the placeholders in the UPDATE, not the parameter list: token 1,
    // scopes 2, expiry 3, apiDomain 4, zuid 5, type 6.
    int _argIndex = 1;
    if (token == null) {
      _stmt.Y(_argIndex);
    } else {
      _stmt.h(_argIndex, token);
    }
    _argIndex = 2;
    if (scopes == null) {
      _stmt.Y(_argIndex);
    } else {
      _stmt.h(_argIndex, scopes);
    }
    _argIndex = 3;
    // expiry is a primitive long, so it needs no null branch.
    _stmt.y(_argIndex, expiry);
    _argIndex = 4;
    if (apiDomain == null) {
      _stmt.Y(_argIndex);
    } else {
      _stmt.h(_argIndex, apiDomain);
    }
    _argIndex = 5;
    if (zuid == null) {
      _stmt.Y(_argIndex);
    } else {
      _stmt.h(_argIndex, zuid);
    }
    _argIndex = 6;
    if (type == null) {
      _stmt.Y(_argIndex);
    } else {
      _stmt.h(_argIndex, type);
    }
    __db.c();
    try {
      _stmt.k();
      __db.q();
    } finally {
      // These run in finally, so they happen even when execution throws.
      __db.l();
      __preparedStmtOfUpdateToken.c(_stmt);
    }
  }

  @Override
  public final TokenTable getToken(final String zuid, final String type) {
    final String _sql = "SELECT * FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?";
    final TreeMap<Integer, t_2> _queryPool = t_2.m;
    final t_2 _statement = t_2.a_2.a(2, _sql);
    int _argIndex = 1;
    if (zuid == null) {
      _statement.Y(_argIndex);
    } else {
      _statement.h(_argIndex, zuid);
    }
    _argIndex = 2;
    _statement.h(_argIndex, type);
    __db.b();
    final Cursor _cursor = b_2.b(__db, _statement);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter here.
      final int _cursorIndexOfZuid = a_2.a(_cursor, "ZUID");
      final int _cursorIndexOfToken = a_2.a(_cursor, "token");
      final int _cursorIndexOfScopes = a_2.a(_cursor, "scopes");
      final int _cursorIndexOfExpiry = a_2.a(_cursor, "expiry");
      final int _cursorIndexOfType = a_2.a(_cursor, "type");
      final int _cursorIndexOfApiDomain = a_2.a(_cursor, "apiDomain");
      final int _cursorIndexOfState = a_2.a(_cursor, "state");
      final TokenTable _result;
      if(_cursor.moveToFirst()) {
        _result = new TokenTable();
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _result.zuid = null;
        } else {
          _result.zuid = _cursor.getString(_cursorIndexOfZuid);
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _result.token = null;
        } else {
          _result.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfScopes)) {
          _result.scopes = null;
        } else {
          _result.scopes = _cursor.getString(_cursorIndexOfScopes);
        }
        _result.expiry = _cursor.getLong(_cursorIndexOfExpiry);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfApiDomain)) {
          _result.apiDomain = null;
        } else {
          _result.apiDomain = _cursor.getString(_cursorIndexOfApiDomain);
        }
        if (_cursor.isNull(_cursorIndexOfState)) {
          _result.state = null;
        } else {
          _result.state = _cursor.getString(_cursorIndexOfState);
        }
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

  @Override
  public final ArrayList<TokenTable> getTokens(final String zuid, final String type) {
    final String _sql = "SELECT * FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?";
    final TreeMap<Integer, t_2> _queryPool = t_2.m;
    final t_2 _statement = t_2.a_2.a(2, _sql);
    int _argIndex = 1;
    if (zuid == null) {
      _statement.Y(_argIndex);
    } else {
      _statement.h(_argIndex, zuid);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.Y(_argIndex);
    } else {
      _statement.h(_argIndex, type);
    }
    __db.b();
    final Cursor _cursor = b_2.b(__db, _statement);
    try {
      final int _cursorIndexOfZuid = a_2.a(_cursor, "ZUID");
      final int _cursorIndexOfToken = a_2.a(_cursor, "token");
      final int _cursorIndexOfScopes = a_2.a(_cursor, "scopes");
      final int _cursorIndexOfExpiry = a_2.a(_cursor, "expiry");
      final int _cursorIndexOfType = a_2.a(_cursor, "type");
      final int _cursorIndexOfApiDomain = a_2.a(_cursor, "apiDomain");
      final int _cursorIndexOfState = a_2.a(_cursor, "state");
      // The list is presized to the row count, so adding every row never grows it.
      final ArrayList<TokenTable> _result = new ArrayList<TokenTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TokenTable _item;
        _item = new TokenTable();
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _item.zuid = null;
        } else {
          _item.zuid = _cursor.getString(_cursorIndexOfZuid);
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _item.token = null;
        } else {
          _item.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfScopes)) {
          _item.scopes = null;
        } else {
          _item.scopes = _cursor.getString(_cursorIndexOfScopes);
        }
        _item.expiry = _cursor.getLong(_cursorIndexOfExpiry);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfApiDomain)) {
          _item.apiDomain = null;
        } else {
          _item.apiDomain = _cursor.getString(_cursorIndexOfApiDomain);
        }
        if (_cursor.isNull(_cursorIndexOfState)) {
          _item.state = null;
        } else {
          _item.state = _cursor.getString(_cursorIndexOfState);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.j();
    }
  }

  @Override
  public final void deleteByZuidAndType(final String zuid, final String type) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteByZuidAndType.a();
    int _argIndex = 1;
    if (zuid == null) {
      _stmt.Y(_argIndex);
    } else {
      _stmt.h(_argIndex, zuid);
    }
    _argIndex = 2;
    if (type == null) {
      _stmt.Y(_argIndex);
    } else {
      _stmt.h(_argIndex, type);
    }
    __db.c();
    try {
      _stmt.k();
      __db.q();
    } finally {
      __db.l();
      __preparedStmtOfDeleteByZuidAndType.c(_stmt);
    }
  }
}
