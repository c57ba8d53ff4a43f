/*
 * Stamps a batch of crash or non-fatal ids with one timestamp, choosing the DAO by exception type
 * and logging the ids.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun updatePreviousTimestampToDatabase(database: AppticsDB, type: ExceptionManagerImpl.ExceptionType, ids: ArrayList<Int>, timestamp: Long) {
    if (type == ExceptionManagerImpl.ExceptionType.CRASH) {
        database.crashDao.markCrashesSynced(ids, timestamp)
        DebugLogger.d({ ids.toString() }, { "Updated crash with timestamp" })
    } else if (type == ExceptionManagerImpl.ExceptionType.NONFATAL) {
        database.nonFatalDao.markNonFatalsSynced(ids, timestamp)
        DebugLogger.d({ ids.toString() }, { "Updated non fatal with timestamp" })
    }
}
