package com.zoho.apptics.core.exceptions

import room.RoomDatabase
import room.SharedSqlStatement

/**
 * Removes rows whose retryCount is 5 or more; the query takes no parameters.
 */
internal class DeleteByRetryCountStatement(
    db: RoomDatabase,
) : SharedSqlStatement(db) {
    override fun createQuery(): String =
        "DELETE FROM CrashStats WHERE retryCount >= 5"
}
