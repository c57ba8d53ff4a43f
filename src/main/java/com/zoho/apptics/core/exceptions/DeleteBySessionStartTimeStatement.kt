/*
 * Shared DELETE for rows whose sessionStartTime is below the bound cutoff, keeping rows where it
 * is 0; it backs CrashDao_Impl.deleteCrashesOlderThan.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement as SharedSqlStatement

internal class DeleteBySessionStartTimeStatement(
    db: RoomDatabase,
) : SharedSqlStatement(db) {
    override fun createQuery(): String =
        "DELETE FROM CrashStats WHERE sessionStartTime < ? AND sessionStartTime != 0"
}
