/*
 * Deletion adapter for IAMOAuthTokens that removes rows by token value, binding the entity's token
 * field to the single placeholder.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

class TokenDao_Impl$2 extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `IAMOAuthTokens` WHERE `token` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        // A null token binds SQL NULL, and token = NULL matches no row, so deleting such an entity
        // removes nothing.
        TokenTable value = (TokenTable) entity;
        if (value.token == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.token);
        }
    }

    public TokenDao_Impl$2(RoomDatabase database) {
        super(database);
    }
}
