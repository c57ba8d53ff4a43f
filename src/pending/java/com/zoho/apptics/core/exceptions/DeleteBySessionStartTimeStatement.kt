package com.zoho.apptics.core.exceptions

import room.RoomDatabase
import room.SharedSqlStatement

/**
 * Removes rows started before the bound time, sparing rows with sessionStartTime 0.
 */
internal class DeleteBySessionStartTimeStatement(
    db: RoomDatabase,
) : SharedSqlStatement(db) {
    override fun createQuery(): String =
        "DELETE FROM CrashStats WHERE sessionStartTime < ? AND sessionStartTime != 0"
}
