package com.zoho.accounts.zohoaccounts.database;

import g6.f_2;

import x5.h_2;
import x5.o_2;

/**
 * Binding positions follow the INSERT column list: ZUID 1, PAYLOAD_DATA 2, EXPIRY 3.
 */
class MicsCacheDao_Impl$1 extends h_2 {
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `MICSCache` (`ZUID`,`PAYLOAD_DATA`,`EXPIRY`) VALUES (?,?,?)";
    }

    @Override
    public final void d(f_2 stmt, Object entity) {
        // every column is bound with an empty value
        stmt.Y(1);
        stmt.Y(2);
        stmt.y(3, 0L);
    }

    public MicsCacheDao_Impl$1(o_2 database, int kind) {
        super(database, kind);
    }
}
