package com.zoho.apptics.core.user

import androidx.room.RoomDatabase as o_2
import androidx.room.SharedSQLiteStatement as v_2

/**
 * No WHERE clause, so every row gets isCurrent = 0.
 */
internal class ClearCurrentStatement(database:o_2) :v_2(database) {
    override fun createQuery(): String {
        val _query: String = "UPDATE AppticsUserInfo SET isCurrent = 0"
        return _query
    }

}
