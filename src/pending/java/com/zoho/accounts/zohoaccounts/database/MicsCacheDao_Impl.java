package com.zoho.accounts.zohoaccounts.database;

import g6.f_2;

import x5.o_2;
import x5.v_2;

/**
 * Deletion by ZUID is the only operation offered for the MICSCache table.
 */
public final class MicsCacheDao_Impl implements MicsCacheDao {
  public final o_2 __db;

  public final v_2 __preparedStmtOfDeleteByZuid;

  public MicsCacheDao_Impl(final AppDatabase __db) {
    this.__db = __db;
    // the insertion adapter is created but not kept
    new MicsCacheDao_Impl$1(__db, 1);
    this.__preparedStmtOfDeleteByZuid = new MicsCacheDao_Impl$2(__db);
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
      // This runs in finally, so it happens even when the delete throws.
      __preparedStmtOfDeleteByZuid.c(_stmt);
    }
  }
}
