/*
 * Settles stored non-fatals after an upload response, in the same way as the crash path. Success
 * calls deleteNonFatals on the ids, while failure calls deleteNonFatalsByIds and logs the ids.
 * Only an unknown-host status adds a resetAttemptsNonFatals call, run through manager's appticsDB
 * withDatabase block rather than the database parameter.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.withDatabase

internal suspend fun updateNonFatalWithResponse(database: AppticsDB, response: AppticsResponse, nonFatalIds: ArrayList<Int>, manager: ExceptionManagerImpl) {
    if (response.isSuccess) {
        database.nonFatalDao.deleteNonFatals(nonFatalIds)
        DebugLogger.d({ "Deleted non fatals with success response" })
    } else {
        database.nonFatalDao.deleteNonFatalsByIds(nonFatalIds)
        DebugLogger.d({
            nonFatalIds.toString()
        }, { "Deleted non fatal with error success response" })
        // Host unreachable: reset the upload attempts of these non fatals.
        if (response.statusCode == AppticsResponse.StatusCodes.UNKNOWN_HOST) {
            manager.appticsDB.withDatabase {
                resetAttemptsNonFatals(nonFatalIds, manager)
            }
        }
    }
}
