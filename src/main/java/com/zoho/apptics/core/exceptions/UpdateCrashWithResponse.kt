/*
 * Settles stored crashes after an upload response. Success calls deleteSyncedCrashes on the ids,
 * while failure calls deleteCrashesByIds and, only for an unknown-host status, also runs
 * resetAttemptsCrashes inside manager's appticsDB withDatabase block.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.withDatabase

internal suspend fun updateCrashWithResponse(database: AppticsDB, response: AppticsResponse, crashIds: ArrayList<Int>, manager: ExceptionManagerImpl) {
    if (response.isSuccess) {
        database.crashDao.deleteSyncedCrashes(crashIds)
        DebugLogger.d({ "Deleted crash from server with success response" })
    } else {
        database.crashDao.deleteCrashesByIds(crashIds)
        // Host unreachable: reset the upload attempts of these crashes.
        if (response.statusCode == AppticsResponse.StatusCodes.UNKNOWN_HOST) {
            manager.appticsDB.withDatabase {
                resetAttemptsCrashes(crashIds, manager)
            }
        }
        // The first lambda supplies the crash id list as extra detail for the log entry.
        DebugLogger.d({
            crashIds.toString()
        }, { "Deleted crash with error success response" })
    }
}
