/*
 * Exposes DAO queries and ExceptionManagerImpl operations as extension functions, so the manager
 * can call them on the database or on itself. Most of them only forward to a function of the same
 * name that takes the receiver as its first argument, or to one DAO call. Each group is walked by
 * passing 0 for its first row and then the last row's id for the next row. Sends go through
 * manager.sendExceptions, whose authenticated call runs the lambda built by
 * sendExceptionsWithState. Attempt counts, times and server responses are written back for each
 * batch of ids.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.withDatabase
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.user.AppticsUserInfo
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

/*
 * The steps ExceptionManagerImpl runs on the database and the network, over the DAOs and the
 * helpers beside it. Stored exceptions are sent group by group (a device and a user), each group
 * from its first row on.
 */

/** How many crashes and non-fatals are stored. */
internal suspend fun AppticsDB.exceptionsCount(): Int =
    crashDao().getCrashCount() + nonFatalDao().getExceptionGroups().size

/** The groups of stored crashes; [limit] is the batch count the caller works in. */
internal suspend fun AppticsDB.crashGroups(limit: Int): List<ExceptionGroups> = crashGroups(this)

/**
 * The call resolves to a one-argument nonFatalGroups that takes the database, since this is not an
 * Int.
 */
internal suspend fun AppticsDB.nonFatalGroups(limit: Int): List<ExceptionGroups> = nonFatalGroups(this)

/** Drops the crashes recorded before [calendar]. */
internal suspend fun AppticsDB.deleteCrashDetailsByDateDeviceNameVersion(calendar: Calendar) =
    crashDao().deleteCrashesOlderThan(calendar.timeInMillis)

/**
 * Only the calendar's timeInMillis reaches the DAO, which removes the non-fatals recorded before
 * that instant.
 */
internal suspend fun AppticsDB.deleteNonFatalDetailsByDateDeviceNameVersion(calendar: Calendar) =
    nonFatalDao().deleteNonFatalsOlderThan(calendar.timeInMillis)

/** The group's first crash, and the one after [crash]. */
internal suspend fun AppticsDB.nextCrashForGroup(group: ExceptionGroups): CrashStats? =
    crashDao().updateCrashStats(group.deviceRowId, group.userRowId, 0, group.firstAttemptTimestamp)

/**
 * Makes the same DAO query as nextCrashForGroup, with the last crash's rowId in place of 0 and the
 * group's firstAttemptTimestamp unchanged.
 */
internal suspend fun AppticsDB.updateNextCrash(crash: CrashStats, group: ExceptionGroups): CrashStats? =
    crashDao().updateCrashStats(group.deviceRowId, group.userRowId, crash.rowId, group.firstAttemptTimestamp)

/** The group's first non-fatal, and the one after [nonFatal]. */
internal suspend fun AppticsDB.nextNonFatalForGroup(group: ExceptionGroups): NonFatalStats? = nextNonFatal(this, group)

/**
 * Calls the DAO directly, while nextNonFatalForGroup goes through the nextNonFatal helper to get
 * the group's first row.
 */
internal suspend fun AppticsDB.updateNextNonFatal(nonFatal: NonFatalStats, group: ExceptionGroups): NonFatalStats? =
    nonFatalDao().updateNonFatalStats(group.deviceRowId, group.userRowId, nonFatal.rowId, group.firstAttemptTimestamp)

/**
 * Loads the crash rows for the given ids through a helper that takes the database first.
 */
internal suspend fun AppticsDB.crashesByIds(ids: ArrayList<Int>): List<CrashStats> = crashesByIds(this, ids)

/**
 * Unlike the functions around it, this one does not suspend: the DAO call blocks the calling
 * thread until the rows are read.
 */
internal fun AppticsDB.nonFatalsByIds(ids: ArrayList<Int>): List<NonFatalStats> = nonFatalDao().getPendingNonFatals(ids)

/** Stores the attempt counts and times of these rows. */
internal suspend fun AppticsDB.updateCrashStatsBlock(crashes: List<CrashStats>) = insertCrashStats(this, crashes)

/**
 * Writes back the attempt counts and times of the non-fatal rows through insertNonFatalStats.
 */
internal suspend fun AppticsDB.updateNonFatalStatsBlock(nonFatals: List<NonFatalStats>) = insertNonFatalStats(this, nonFatals)

/**
 * Forwards to the three-argument resetAttemptsCrashes with this database as its first argument.
 */
internal suspend fun AppticsDB.resetAttemptsCrashesBlock(ids: ArrayList<Int>, manager: ExceptionManagerImpl) =
    resetAttemptsCrashes(this, ids, manager)

/**
 * Forwards to the three-argument resetAttemptsNonFatals with this database as its first argument.
 */
internal suspend fun AppticsDB.resetAttemptsNonFatalsBlock(ids: ArrayList<Int>, manager: ExceptionManagerImpl) =
    resetAttemptsNonFatals(this, ids, manager)

/**
 * Hands the server's response for the sent crash ids, together with the manager, to the helper
 * that updates those rows.
 */
internal suspend fun AppticsDB.updateCrashWithResponseBlock(response: AppticsResponse, ids: ArrayList<Int>, manager: ExceptionManagerImpl) =
    updateCrashWithResponse(this, response, ids, manager)

/**
 * Does the same for non-fatals, through updateNonFatalWithResponse.
 */
internal suspend fun AppticsDB.updateNonFatalWithResponseBlock(response: AppticsResponse, ids: ArrayList<Int>, manager: ExceptionManagerImpl) =
    updateNonFatalWithResponse(this, response, ids, manager)

/** [updateCrashWithResponse] under the names a recorded crash's send hands over. */
internal suspend fun updateCrashWithResponse(db: AppticsDB, response: AppticsResponse, crashIDs: List<Int>, exceptionManagerImpl: ExceptionManagerImpl) =
    updateCrashWithResponse(db, response, ArrayList(crashIDs), exceptionManagerImpl)

/** Sends one batch as the group's device ([deviceRowId]) and user ([userRowId]). */
internal suspend fun sendExceptionsBlock(
    isDebug: Boolean,
    manager: ExceptionManagerImpl,
    deviceRowId: Int,
    userRowId: Int,
    exceptionType: ExceptionManagerImpl.ExceptionType,
    ids: ArrayList<Int>,
    exceptions: JSONArray
): AppticsResponse = manager.sendExceptions(isDebug, deviceRowId, userRowId, exceptionType, ids, exceptions)

/** The send of one batch, for the authenticated call to run with the device's credentials. */
internal fun ExceptionManagerImpl.sendExceptionsWithState(
    exceptionType: ExceptionManagerImpl.ExceptionType,
    ids: ArrayList<Int>,
    exceptions: JSONArray
): suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse = { network, token, device, user ->
    sendExceptionsRequest(exceptionType, ids, exceptions, network, token, device, user)
}

/**
 * Records a crash: [addToStatsDB] stores it even before the user chose crash tracking,
 * [addToRequestDB] sends it at once, [addtoExceptionDB] keeps it for the next sync.
 */
internal suspend fun ExceptionManagerImpl.recordCrashBlock(
    exceptionInfo: JSONObject,
    addToStatsDB: Boolean,
    addToRequestDB: Boolean,
    addtoExceptionDB: Boolean
) = recordCrashCoroutine(exceptionInfo, addToStatsDB, addToRequestDB, addtoExceptionDB)

/** Stores when these exceptions were last sent. */
internal suspend fun ExceptionManagerImpl.updatePreviousTimestampToDatabase(
    ids: ArrayList<Int>,
    timestamp: Long,
    type: ExceptionManagerImpl.ExceptionType
) = appticsDB.withDatabase { updatePreviousTimestampToDatabase(it, type, ids, timestamp) }

/**
 * Forwards to the four-argument overload, with the database first and the type before the ids.
 */
internal suspend fun AppticsDB.updatePreviousTimestampToDatabase(type: ExceptionManagerImpl.ExceptionType, ids: ArrayList<Int>, timestamp: Long) =
    updatePreviousTimestampToDatabase(this, type, ids, timestamp)

/**
 * Another entry point to the same reset that resetAttemptsCrashesBlock calls.
 */
internal suspend fun AppticsDB.resetAttemptsCrashes(ids: ArrayList<Int>, manager: ExceptionManagerImpl) =
    resetAttemptsCrashes(this, ids, manager)

/**
 * Another entry point to the same reset that resetAttemptsNonFatalsBlock calls.
 */
internal suspend fun AppticsDB.resetAttemptsNonFatals(ids: ArrayList<Int>, manager: ExceptionManagerImpl) =
    resetAttemptsNonFatals(this, ids, manager)

/** Stores a non-fatal that happened at [timestamp] (the session's start). */
internal suspend fun ExceptionManagerImpl.addNonFatal(db: com.zoho.apptics.core.AppticsDBWrapper, timestamp: Long, statJson: JSONObject) =
    addNonFatal(timestamp, statJson)

/** The retry state under the names the request carries it by. */
internal val RetryInfo.attemptCount: Int? get() = retryCount
/**
 * Reads firstAttemptTimestamp under the name the request uses.
 */
internal val RetryInfo.previousTimeStamp: Long? get() = firstAttemptTimestamp
/**
 * Reads lastAttemptTimestamp under the name the request uses.
 */
internal val RetryInfo.currentTimeStamp: Long? get() = lastAttemptTimestamp
