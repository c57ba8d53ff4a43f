package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import java.util.Calendar

/**
 * Prunes stored crashes by attempt count and by age, then returns the crash DAO.
 */
internal suspend fun ExceptionManagerImpl.syncCrashesByBatches(
    timeLimitMinus30Days: Calendar,
    appticsDB: AppticsDB
): CrashDao {
    val crashDao = appticsDB.crashDao()
    // Deletes run in this order: by maxCrashAttempts, then by age, then every remaining crash.
    crashDao.deleteCrashById(maxCrashAttempts)
    // The cutoff is the calendar's epoch milliseconds.
    crashDao.deleteCrashesOlderThan(timeLimitMinus30Days.timeInMillis)
    crashDao.deleteAllCrashes()
    DebugLogger.checkDebugEnabled {
        "Crashes have been synced from sync point $maxCrashAttempts from attempt: $maxCrashAttempts."
    }
    return crashDao
}
