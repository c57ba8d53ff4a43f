/*
 * Supplies the reusable statement that sets isCurrent to 0 on every AppticsUserInfo row, so
 * afterwards no user is marked current.
 */
package com.zoho.apptics.core.user

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class ClearCurrentStatement(database:RoomDatabase) :SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        val _query: String = "UPDATE AppticsUserInfo SET isCurrent = 0"
        return _query
    }

}
