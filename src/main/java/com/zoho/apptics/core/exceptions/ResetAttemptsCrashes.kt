/*
 * Calls updateCrashesTimestamp on the crash DAO for the given ids with the manager's current
 * lastCrashId, logs the ids, and returns that DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun resetAttemptsCrashes(db: AppticsDB, ids: ArrayList<Int>, exceptionManagerImpl: ExceptionManagerImpl): CrashDao =
    db.crashDao().apply {
        updateCrashesTimestamp(ids, exceptionManagerImpl.lastCrashId.get())
        DebugLogger.alsoExceptionsLog { "Crash Ids $ids reset for next Attempt" }
    }
