/*
 * Room implementation of TokenDao over the IAMOAuthTokens table. The constructor builds an
 * insertion adapter and shared statements against one database; each write method acquires a
 * statement, binds arguments by placeholder position, runs it inside a transaction and releases it
 * in finally. The two readers instead take a pooled RoomSQLiteQuery, map cursor columns onto
 * TokenTable objects, and close the cursor and release the query in finally. getToken yields the
 * first matching row or null, while getTokens yields all matches.
 */
package com.zoho.accounts.zohoaccounts.database;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.TreeMap;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

public final class TokenDao_Impl implements TokenDao {
  /**
   * Database whose transactions and connection every method here uses.
   */
  public final RoomDatabase __db;

  /**
   * Adapter whose insert binds a whole TokenTable and runs the INSERT OR REPLACE.
   */
  public final EntityInsertionAdapter __insertionAdapterOfTokenTable;

  /**
   * Shared UPDATE of the token fields; each acquire must be paired with a release so the compiled
   * statement can be reused.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateToken;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByZuid;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByZuidAndType;

  /**
   * Each statement is tied to the database passed here, which must be the same one whose
   * transactions the methods open through __db.
   */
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
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; if insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      // Because the adapter uses INSERT OR REPLACE, saving a row that conflicts with a stored one
      // on a unique key replaces it rather than adding a duplicate.
      __insertionAdapterOfTokenTable.insert(token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the rows of all token types stored for one ZUID.
   */
  @Override
  public final void deleteByZuid(final String zuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByZuid.acquire();
    int _argIndex = 1;
    // A null ZUID binds SQL NULL, and ZUID = NULL matches no row, so nothing is deleted.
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
      // Release happens in finally so the shared statement is returned even when the delete
      // throws.
      __preparedStmtOfDeleteByZuid.release(_stmt);
    }
  }

  /**
   * The parameter order differs from the SQL: token, scopes, expiry and apiDomain fill
   * placeholders 1 to 4, and zuid and type fill the WHERE clause at 5 and 6. For example,
   * updateToken(900, "u1", "s", "t1", "tok", "d") binds tok, s, 900, d, u1, t1.
   */
  @Override
  public final void updateToken(final long expiry, final String zuid, final String scopes,
      final String type, final String token, final String apiDomain) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateToken.acquire();
    int _argIndex = 1;
    if (token == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, token);
    }
    _argIndex = 2;
    if (scopes == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, scopes);
    }
    _argIndex = 3;
    // expiry is a primitive long and needs no null branch.
    _stmt.bindLong(_argIndex, expiry);
    _argIndex = 4;
    if (apiDomain == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, apiDomain);
    }
    _argIndex = 5;
    if (zuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zuid);
    }
    _argIndex = 6;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    // Only rows matching both ZUID and type change; when none match, the update touches zero rows
    // and inserts nothing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateToken.release(_stmt);
    }
  }

  /**
   * Reads the token row for a ZUID and type into a new TokenTable, or returns null when the query
   * finds no row.
   */
  @Override
  public final TokenTable getToken(final String zuid, final String type) {
    final String _sql = "SELECT * FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?";
    final TreeMap<Integer, RoomSQLiteQuery> _queryPool = RoomSQLiteQuery.queryPool;
    // acquire takes a pooled query object sized for two arguments; release in finally returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zuid);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before reading; getColumnIndexOrThrow throws if
      // a column is missing from the result, so a schema change surfaces here.
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfApiDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "apiDomain");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final TokenTable _result;
      // Only the first row is read; if several rows share the ZUID and type, the rest are ignored.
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
        // expiry has no isNull check and is read straight into the long field.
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
      // The cursor is closed and then the query released, on both the return path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row for the ZUID and type as a list, which is empty rather than null when
   * nothing matches.
   */
  @Override
  public final ArrayList<TokenTable> getTokens(final String zuid, final String type) {
    final String _sql = "SELECT * FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?";
    final TreeMap<Integer, RoomSQLiteQuery> _queryPool = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (zuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zuid);
    }
    _argIndex = 2;
    // Unlike getToken, this method binds a null type as SQL NULL, which matches no rows and gives
    // an empty list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfApiDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "apiDomain");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      // The list is presized to the cursor's row count, so adding each row does not need to grow
      // the backing array.
      final ArrayList<TokenTable> _result = new ArrayList<TokenTable>(_cursor.getCount());
      // A fresh cursor starts before the first row, so moveToNext makes the loop visit each row
      // once and stops after the last.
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
        // Each row gets its own TokenTable, so list entries share no state.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes only the rows of one token type for a ZUID, leaving that ZUID's other types in place.
   */
  @Override
  public final void deleteByZuidAndType(final String zuid, final String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByZuidAndType.acquire();
    int _argIndex = 1;
    if (zuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zuid);
    }
    _argIndex = 2;
    // A null ZUID or type binds SQL NULL, which matches no row, so the delete then removes
    // nothing.
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release in finally returns the shared statement even when the delete fails.
      __preparedStmtOfDeleteByZuidAndType.release(_stmt);
    }
  }
}
