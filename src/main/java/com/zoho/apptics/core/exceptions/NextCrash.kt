/*
 * Asks the crash DAO's updateCrashStats for one exception group's stats, keyed by its app version,
 * module and timestamp.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

private suspend fun nextCrash(exceptionGroups: ExceptionGroups, appticsDB: AppticsDB): CrashStats? {
    val nextCrashToSend = run {
        val groups = exceptionGroups
        val dao = appticsDB.crashDao()
        val appVersionId = groups.appVersionId
        val moduleId = groups.moduleId
        val limit = 0
        val timeStamp = groups.timestamp
        // The DAO's nullable result is returned unchanged.
        dao.updateCrashStats(appVersionId, moduleId, limit, timeStamp)
    }
    return nextCrashToSend
}
