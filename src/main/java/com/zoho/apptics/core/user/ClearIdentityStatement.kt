package com.zoho.apptics.core.user

import androidx.room.RoomDatabase as o_2
import androidx.room.SharedSQLiteStatement as v_2

/**
 * No WHERE clause, so every row is overwritten in these three columns. userId, orgId, isCurrent
 * and the rest stay as they are.
 */
internal class ClearIdentityStatement(database: o_2) : v_2(database) {
    override fun createQuery(): String {
        val _query: String =
            "UPDATE AppticsUserInfo SET appticsUserId = '', appticsOrgId = '', appVersionId = ''"
        return _query
    }

}
