/*
 * Room data access implementation for the MICS cache, whose one operation deletes cached rows by
 * ZUID. The constructor builds the shared delete statement once, and deleteByZuid acquires it,
 * binds the ZUID, runs it inside a transaction and releases it.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MicsCacheDao_Impl implements MicsCacheDao {
  public final RoomDatabase __db;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByZuid;

  public MicsCacheDao_Impl(final AppDatabase __db) {
    this.__db = __db;
    // the insertion adapter is created but not kept
    new MicsCacheDao_Impl$1(__db, 1);
    this.__preparedStmtOfDeleteByZuid = new MicsCacheDao_Impl$2(__db);
  }

  @Override
  public final void deleteByZuid(final String zuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByZuid.acquire();
    int _argIndex = 1;
    // A null ZUID binds SQL NULL, and ZUID = NULL is never true in SQL, so such a call deletes no
    // rows.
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
      // Release sits in finally after endTransaction so the statement goes back for reuse even
      // when the delete throws.
      __preparedStmtOfDeleteByZuid.release(_stmt);
    }
  }
}
