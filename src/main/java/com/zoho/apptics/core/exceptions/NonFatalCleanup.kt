/*
 * Prunes stored non-fatals through the DAO and hands that DAO back so the caller can keep using
 * it.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import java.util.Calendar

internal suspend fun ExceptionManagerImpl.cleanupNonFatals(
    db: AppticsDB,
    calendar: Calendar
): NonFatalDao {
    // The also block runs the deletes in order and still returns the DAO itself as the result.
    return db.nonFatalDao().also {
        // Passes maxCrashAttempts as the argument, matching the log below about keeping only that
        // many latest records.
        it.deleteNonFatalById(maxCrashAttempts)
        //Delete non fatals older than the given time
        it.deleteNonFatalsOlderThan(calendar.timeInMillis)

        // Runs after the id-based and age-based deletes.
        it.deleteAllNonFatals()
        DebugLogger.checkDebugEnabled { "Maintaining only latest $maxCrashAttempts crashes and deleting older records" }
    }
}
