/*
 * Calls markNonFatalsUploaded on the non-fatal DAO for the given ids with the manager's current
 * lastNonFatalId, logs them, and returns that DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun resetAttemptsNonFatals(db: AppticsDB, ids: ArrayList<Int>, exceptionManagerImpl: ExceptionManagerImpl): NonFatalDao =
    db.nonFatalDao().apply {
        markNonFatalsUploaded(ids, exceptionManagerImpl.lastNonFatalId.get())
        DebugLogger.alsoExceptionsLog { "NonFatal Ids $ids reset for next Attempt" }
    }
