/*
 * Supplies the reusable statement that sets appticsUserId, appticsOrgId and appVersionId to empty
 * strings on every AppticsUserInfo row, keeping the rows themselves.
 */
package com.zoho.apptics.core.user

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class ClearIdentityStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        val _query: String =
            "UPDATE AppticsUserInfo SET appticsUserId = '', appticsOrgId = '', appVersionId = ''"
        return _query
    }

}
