package com.zoho.apptics.core.exceptions

import room.RoomDatabase
import room.SharedSqlStatement

/**
 * Removes rows whose syncFailedCounter has reached the bound threshold.
 */
internal class DeleteBySyncFailedCounterStatement(
    db: RoomDatabase,
) : SharedSqlStatement(db) {
    override fun createQuery(): String =
        "DELETE FROM CrashStats WHERE syncFailedCounter >= ?"
}
