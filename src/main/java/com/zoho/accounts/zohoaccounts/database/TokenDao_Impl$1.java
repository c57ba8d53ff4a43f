/*
 * Insertion adapter for IAMOAuthTokens that writes all seven token columns with INSERT OR REPLACE.
 * Room calls createQuery to prepare the statement and bind once per entity, which casts the entity
 * to TokenTable and maps each field to its placeholder.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

class TokenDao_Impl$1 extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `IAMOAuthTokens` (`ZUID`,`token`,`scopes`,`expiry`,`type`,`apiDomain`,`state`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        // The cast throws ClassCastException if anything other than a TokenTable reaches insert.
        TokenTable value = (TokenTable) entity;
        // Null string fields are bound with bindNull instead of bindString; placeholder numbers
        // follow the column order written in createQuery, so the two must change together.
        if (value.zuid == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.zuid);
        }
        if (value.token == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.token);
        }
        if (value.scopes == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.scopes);
        }
        // expiry is a primitive long, so it is always bound directly with no null branch.
        stmt.bindLong(4, value.expiry);
        if (value.type == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.type);
        }
        if (value.apiDomain == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.apiDomain);
        }
        if (value.state == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.state);
        }
    }

    public TokenDao_Impl$1(RoomDatabase database, int kind) {
        super(database);
    }
}
