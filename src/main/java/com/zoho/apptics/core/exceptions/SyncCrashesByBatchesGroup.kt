/*
 * Writes the count and timestamp of stats held in a Ref back through the DAO, for the group's app
 * version and module.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB
import kotlin.jvm.internal.Ref

private suspend fun syncCrashesByBatchesGroup(
    crashStatsToSend: Ref.ObjectRef<CrashStats>,
    exceptionGroups: ExceptionGroups,
    appticsDB: AppticsDB
): CrashStats? {
    val crashStats = crashStatsToSend.element
    // An empty Ref yields null without touching the database.
    val updatedStats = crashStats?.let { nonNullStats ->
        val groups = exceptionGroups
        val dao = appticsDB.crashDao()
        // moduleName holds the app version id and packageName holds the module id.
        val moduleName = groups.appVersionId
        val packageName = groups.moduleId
        val count = nonNullStats.count
        val timeStamp = nonNullStats.timestamp
        dao.updateCrashStats(moduleName, packageName, count, timeStamp)
    }
    return updatedStats
}
