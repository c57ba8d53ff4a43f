/*
 * Shared DELETE that removes every CrashStats row with retryCount of 5 or more; it takes no
 * arguments and backs CrashDao_Impl.deleteAllCrashes.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement as SharedSqlStatement

internal class DeleteByRetryCountStatement(
    db: RoomDatabase,
) : SharedSqlStatement(db) {
    override fun createQuery(): String =
        "DELETE FROM CrashStats WHERE retryCount >= 5"
}
