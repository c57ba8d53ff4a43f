/*
 * Shared DELETE for rows whose syncFailedCounter is greater than or equal to the single bound
 * value; it backs CrashDao_Impl.deleteCrashById.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement as SharedSqlStatement

internal class DeleteBySyncFailedCounterStatement(
    db: RoomDatabase,
) : SharedSqlStatement(db) {
    override fun createQuery(): String =
        "DELETE FROM CrashStats WHERE syncFailedCounter >= ?"
}
