/*
 * Stores crash and non-fatal reports and uploads them in size-limited batches, one batch per group
 * returned by the database. A sync first reads two shared-preference values, the last sync time
 * and a blocked flag, and returns early when it is called too soon. Otherwise it prunes week-old
 * rows, fills a JSON array for each group up to 500,000 characters, rewrites entries that use the
 * old layout, and passes the batch to sendExceptionsBlock. The response decides whether the sync
 * time is stamped, whether the blocked flag is set and the whole sync stops, and which database
 * update follows. Recording goes through addNonFatal and recordCrash, and each checks its
 * preconditions before writing.
 */
package com.zoho.apptics.core.exceptions

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.encryptPayload
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserManager
import com.zoho.apptics.core.withAppticsDb
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps no report data in memory. Sync state lives in preferences and the database, apart from the
 * two AtomicLong markers below.
 */
internal class ExceptionManagerImpl(
    internal val context: Context,
    internal val appticsDB: AppticsDBWrapper,
    internal val appticsAuthProtocol: AppticsAuthProtocol,
    internal val appticsDeviceManager: AppticsDeviceManager,
    internal val appticsUserManager: AppticsUserManager,
    internal val appticsDeviceTrackingState: AppticsDeviceTrackingStateImpl,
    internal val preferences: SharedPreferences
) : ExceptionManager {

    private val workerDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val crashSyncMutex = Mutex()
    /**
     * Counted in characters of the serialized JSON array that is built for one group, not in
     * bytes.
     */
    private val maxBatchSize = 500000
    internal val maxCrashAttempts = 3
    internal val maxNonFatalAttempts = 3

    // Last attempt timestamp of the first entry in the most recently processed batch
    internal val lastCrashId = AtomicLong(0)
    /**
     * Non-fatal counterpart of lastCrashId, but it is set from the first entry's startTime.
     */
    internal val lastNonFatalId = AtomicLong(0)

    /**
     * typeName is the wire label of each kind. ANR has no stats path in getRetryInfo, which
     * returns null for it.
     */
    internal enum class ExceptionType(val typeName: String) {
        CRASH("fatal"),
        NONFATAL("nonfatal"),
        ANR("anr");
    }

    internal val nonFatalSyncMutex = Mutex()
    private val statsSyncMutex = Mutex()

    /**
     * Returns null until something has written "lastCrashInfo" to the same preferences.
     */
    override fun getExceptionId(): String? {
        return preferences.getString("lastCrashInfo", null)
    }

    /**
     * Runs on the IO dispatcher and suspends the caller until every crash group has been handled
     * or the sync has returned early.
     */
    override suspend fun syncCrash() {
        withContext(workerDispatcher) {
            syncCrashesByBatches()
        }
    }

    override suspend fun syncNonFatal() {
        withContext(workerDispatcher) {
            syncNonFatalByBatches()
        }
    }

    /**
     * A null count from the database counts as no data.
     */
    override suspend fun isExceptionDataAvailable(): Boolean {
        val exceptionCount = appticsDB.withAppticsDb { exceptionsCount() }
        return exceptionCount != null && exceptionCount > 0
    }

    /**
     * The gap is absolute, so a stored time that lies in the future is measured the same way. With
     * the default of 0 the gap equals the current time, so a first sync is never skipped.
     */
    internal suspend fun syncNonFatalByBatches() {
        val lastSyncedTime = preferences.getLong("lastExceptionsSyncedTime", 0L)
        val nonFatalExceptionsPendingTimeGap = Math.abs(
            lastSyncedTime
                    - System.currentTimeMillis()
        )
        val blockNonFatalExcep =
            preferences.getBoolean("isExceptionSyncBlocked", false)
        // Skips when the last stamp is 1 to 15,000 ms old; for example, a stamp 10,000 ms old
        // returns here. A gap of 0 in the same millisecond does not skip. When the throttled flag
        // is set, the wait grows to 60,000 ms, so a stamp 30 s old returns and one 90 s old goes
        // on.
        if (1L <= nonFatalExceptionsPendingTimeGap && nonFatalExceptionsPendingTimeGap < 15001L) {
            return
        } else if (blockNonFatalExcep &&
            nonFatalExceptionsPendingTimeGap < 60000L
        ) {
            return
        }

        val nonFatalGroups = appticsDB.withAppticsDb {
            nonFatalGroups(2)
        }
        // Pruning runs only when at least one group exists, and before any batch is read. It is
        // passed a calendar set seven days before now.
        if (!nonFatalGroups.isNullOrEmpty()) {
            val currentCal = Calendar.getInstance()
            currentCal.add(Calendar.DAY_OF_MONTH, -7)
            appticsDB.withAppticsDb {
                deleteNonFatalDetailsByDateDeviceNameVersion(
                    currentCal
                )
            }
        }

        // The return statements below are non-local returns out of this inline forEach, so a
        // throttled response also leaves every remaining group unsent.
        nonFatalGroups?.forEach { group ->
            val exceptions = JSONArray()
            val exceptionIds = ArrayList<Int>()
            var totalBatchSize = 0
            var nonFatal = appticsDB.withAppticsDb {
                nextNonFatalForGroup(group = group)
            }
            // A single entry longer than 500,000 characters breaks on the first pass, which leaves
            // the batch empty and sends nothing for that group.
            while (nonFatal != null && totalBatchSize < this@ExceptionManagerImpl.maxBatchSize) {
                val x = totalBatchSize
                val y = nonFatal.threadInfo.length
                // Example: the array so far serializes to 499,000 characters and the next
                // threadInfo has 2,000, giving 501,000, so the loop stops and that entry is not
                // added to this batch.
                if (x + y > this@ExceptionManagerImpl.maxBatchSize) {
                    DebugLogger.checkDebugEnabled(DebugLogger)
                    break
                }

                exceptions.put(JSONObject(nonFatal.threadInfo))
                // syncStatus is what this path collects as the entry's key for the later stats and
                // response updates.
                exceptionIds.add(nonFatal.syncStatus)
                // Recomputed from the whole serialized array, so commas and brackets count as
                // well. This makes it slightly larger than the sum of the raw lengths.
                totalBatchSize = exceptions.toString().length
                nonFatal = appticsDB.withAppticsDb {
                    // The !! is needed because a local var captured and reassigned in a lambda
                    // cannot be smart-cast to non-null.
                    updateNextNonFatal(nonFatal!!, group)
                }
            }

            if (exceptions.length() > 0) {
                val exceptionInfo = convertLegacyFormat(exceptions)
                val response = withContext(Dispatchers.IO) {
                    sendExceptionsBlock(
                        false,
                        this@ExceptionManagerImpl,
                        group.minVersion,
                        group.maxVersion,
                        ExceptionType.NONFATAL,
                        exceptionIds,
                        exceptionInfo
                    )
                }
                // An unknown-host failure leaves the old stamp in place, so the next call is not
                // held back by the 15-second gap.
                if (response.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST) {
                    preferences
                        .edit()
                        .putLong(
                            "lastExceptionsSyncedTime",
                            System.currentTimeMillis()
                        )
                        .apply()
                }

                // When throttled, the flag is set and the attempts of this batch are reset before
                // leaving. The next sync then waits a full minute.
                if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                    preferences
                        .edit()
                        .putBoolean(
                            "isExceptionSyncBlocked",
                            true
                        )
                        .apply()

                    appticsDB.withAppticsDb {
                        resetAttemptsNonFatalsBlock(
                            exceptionIds,
                            this@ExceptionManagerImpl
                        )
                    }
                    return
                }
                // Any other response clears the throttled flag, so the 60-second wait applies only
                // right after a throttling error.
                preferences
                    .edit()
                    .putBoolean(
                        "isExceptionSyncBlocked",
                        false
                    )
                    .apply()

                appticsDB.withAppticsDb {
                    updateNonFatalWithResponseBlock(
                        response,
                        exceptionIds,
                        this@ExceptionManagerImpl
                    )
                }
            } else {
                DebugLogger.checkDebugEnabled(DebugLogger)
            }
        }
    }

    /**
     * Same flow as the non-fatal sync, but it reads crash groups before the time checks. It reads
     * crash.info for size and crash.id as the key.
     */
    internal suspend fun syncCrashesByBatches() {
        val crashGroups = appticsDB.withAppticsDb {
            crashGroups(2)
        }

        val lasSyncedTime = preferences.getLong("lastExceptionsSyncedTime", 0L)
        val nonFatalExceptionsPendingTimeGap = Math.abs(
            lasSyncedTime
                    - System.currentTimeMillis()
        )
        // This reads the same "lastExceptionsSyncedTime" stamp as the non-fatal sync. A sync of
        // either kind therefore holds back the other for 15 s.
        if (1L <= nonFatalExceptionsPendingTimeGap && nonFatalExceptionsPendingTimeGap < 15001L) {
            DebugLogger.checkDebugEnabled(DebugLogger)
            return
        } else if (preferences.getBoolean("isExceptionSyncBlocked", false) &&
            nonFatalExceptionsPendingTimeGap < 60000L
        ) {
            DebugLogger.checkDebugEnabled(DebugLogger)
            return
        }

        // Delete older data first.
        if (!crashGroups.isNullOrEmpty()) {
            // Pruning happens before the batch loop, with a calendar set seven days back, just as
            // on the non-fatal path.
            val currentCal = Calendar.getInstance()
            currentCal.add(Calendar.DAY_OF_MONTH, -7)
            appticsDB.withAppticsDb {
                deleteCrashDetailsByDateDeviceNameVersion(
                    currentCal
                )
            }
        }

        crashGroups?.forEach { group ->
            val exceptions = JSONArray()
            var totalBatchSize = 0
            val exceptionIds = ArrayList<Int>()

            var crash = appticsDB.withAppticsDb {
                nextCrashForGroup(group = group)
            }

            // Same stop rule as the non-fatal loop: an entry that would push the batch past
            // 500,000 characters is left for a later batch.
            while (crash != null && totalBatchSize < maxBatchSize) {

                // If adding this crash exceeds the max batch size, stop filling this batch
                if (totalBatchSize + crash.info.length > maxBatchSize) {
                    DebugLogger.checkDebugEnabled(DebugLogger)
                    break
                }

                exceptions.put(JSONObject(crash.info))
                exceptionIds.add(crash.id)
                totalBatchSize = exceptions.toString().length
                // updateNextCrash receives the entry just added and the group, and its result
                // drives the next pass. The !! is needed because the var is captured in the
                // lambda.
                crash = appticsDB.withAppticsDb {
                    updateNextCrash(crash!!, group)
                }
            }

            if (exceptions.length() > 0) {
                val exceptionsInfo = convertLegacyFormat(exceptions)

                val response = withContext(Dispatchers.IO) {
                    sendExceptionsBlock(
                        false,
                        this@ExceptionManagerImpl,
                        group.minVersion,
                        group.maxVersion,
                        ExceptionType.CRASH,
                        exceptionIds,
                        exceptionsInfo
                    )
                }

                if (response.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST) {
                    preferences
                        .edit()
                        .putLong(
                            "lastExceptionsSyncedTime",
                            System.currentTimeMillis()
                        )
                        .apply()
                }

                // A throttled response also ends all further groups of this crash sync through the
                // non-local return.
                if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                    preferences.edit().putBoolean("isExceptionSyncBlocked", true)
                        .apply()
                    appticsDB.withAppticsDb {
                        resetAttemptsCrashesBlock(exceptionIds, this@ExceptionManagerImpl)
                    }
                    return
                }

                preferences
                    .edit()
                    .putBoolean(
                        "isExceptionSyncBlocked",
                        false
                    )
                    .apply()

                appticsDB.withAppticsDb {
                    updateCrashWithResponseBlock(
                        response,
                        exceptionIds,
                        this@ExceptionManagerImpl
                    )
                }
            } else {
                DebugLogger.checkDebugEnabled(DebugLogger)
            }
        }
    }

    /**
     * This is not a pure read. Each call increments the stored retry counts of the listed entries,
     * so calling it twice for one send counts two attempts.
     */
    internal suspend fun getRetryInfo(
        exceptionType: ExceptionType,
        exceptionList: ArrayList<Int>
    ): RetryInfo? {
        return when (exceptionType) {
            ExceptionType.CRASH -> {
                val crashStatsData = updateAndGetCrashStatsData(exceptionList)
                RetryInfo(
                    crashStatsData?.retryCount,
                    crashStatsData?.firstAttemptTimestamp,
                    crashStatsData?.lastAttemptTimestamp
                )
            }

            ExceptionType.NONFATAL -> {
                val nonFatalStatsData = updateAndGetNonFatalStatsData(exceptionList)
                RetryInfo(nonFatalStatsData?.nonFatalCount, nonFatalStatsData?.endTime, nonFatalStatsData?.startTime)
            }

            ExceptionType.ANR -> null
        }
    }

    /**
     * Entries that already carry "errortype" pass through unchanged. Others are rewritten.
     * Example: {"crash":"m","happendat":5,"batteryin":40} becomes
     * {"message":"m","listofhappenedtime":5,"errortype":"native","batterystatus":40,"happenedcount":1,"happenedat":5}.
     */
    private fun convertLegacyFormat(jsonArray: JSONArray): JSONArray {
        val updatedJsonArray = JSONArray()
        for (i in 0 until jsonArray.length()) {
            if (jsonArray.optJSONObject(i).has("errortype")) {
                updatedJsonArray.put(jsonArray.optJSONObject(i))
            } else {
                val crashObject = jsonArray.getJSONObject(i)
                if (crashObject.has("reactnativemessage")) {
                    crashObject.renameKey("reactnativemessage", "message")
                    crashObject.put("errortype", "reactnative")
                    crashObject.remove("numberofoccurance")
                } else {
                    crashObject.renameKey("crash", "message")
                    crashObject.renameKey("nonfatal", "message")
                    crashObject.remove("networkbandwidth")
                    // Must run before "happendat" is renamed below. JSONObject.get throws
                    // JSONException when the key is absent.
                    crashObject.put("listofhappenedtime", crashObject.get("happendat"))
                    crashObject.put("errortype", "native")
                    crashObject.renameKey("batteryin", "batterystatus")
                }
                // Every rewritten entry counts as a single occurrence.
                crashObject.put("happenedcount", 1)
                crashObject.renameKey("happendat", "happenedat")
                updatedJsonArray.put(crashObject)
            }
        }

        return updatedJsonArray
    }

    /**
     * If the key is missing, opt returns null and nothing changes. If the new key exists, its
     * value is overwritten, so "nonfatal" wins over "crash" when both are present.
     */
    private fun JSONObject.renameKey(oldName: String, newName: String) {
        val value = opt(oldName)
        value?.let {
            remove(oldName)
            put(newName, it)
        }
    }

    /**
     * The device meta and the exception array are joined into one JSON object, and its string form
     * is what encryptPayload receives.
     */
    internal fun createPayload(exceptions: JSONArray, deviceInfo: AppticsDeviceInfo): String {
        return encryptPayload(context, JSONObject().apply {
            put("meta", deviceInfo.toJson())
            put("exceptiondetails", exceptions)
        }.toString())
    }

    /**
     * Shares the "isLastCrashTracked" key with isExceptionTrackingEnabled, which reads false until
     * this has run once.
     */
    override fun clearExceptionState() {
        preferences
            .edit()
            .putBoolean("isLastCrashTracked", true)
            .apply()
    }

    override fun isExceptionTrackingEnabled(): Boolean {
        return preferences
            .getBoolean("isLastCrashTracked", false)
    }

    override fun addNonFatal(exceptionInfo: JSONObject) {

        // The value is used as it stands. A value of 0 stops the non-fatal from being stored.
        val accountId = AppticsModule.getLastSyncTime()

        if (accountId == 0L) {
            DebugLogger.checkDebugEnabled(DebugLogger)
            return
        }

        // Storage also requires synced tracking state, a version that is not archived, and error
        // tracking switched on.
        if (!appticsDeviceTrackingState.isTrackingSynced() ||
            AppticsModule.isVersionArchived() ||
            !AppticsModule.isErrorTrackingEnabled()
        ) {
            DebugLogger.checkDebugEnabled(DebugLogger)
            DebugLogger.checkDebugEnabled(DebugLogger)
            return
        }

        // Fire-and-forget: the scope is not kept, so the caller returns at once and cannot await
        // or cancel the write.
        CoroutineScope(workerDispatcher).launch {
            addNonFatal(
                appticsDB,
                accountId,
                exceptionInfo
            )
        }
    }

    override suspend fun recordCrash(
        exceptionInfo: JSONObject,
        addToStatsDB: Boolean,
        addToRequestDB: Boolean,
        addtoExceptionDB: Boolean
    ) {
        // If user migration returns false, the crash is dropped and not stored.
        if (!appticsUserManager.migrateUsers()) {
            DebugLogger.checkDebugEnabled(DebugLogger)
            return
        }
        withContext(Dispatchers.IO) {
            recordCrashBlock(exceptionInfo, addToStatsDB, addToRequestDB, addtoExceptionDB)
        }
    }

    /**
     * Returns null, through a non-local return out of run, when none of the ids match a stored
     * row.
     */
    private suspend fun updateAndGetCrashStatsData(sendableCrashIds: ArrayList<Int>): CrashStats? {
        val crashStats = appticsDB.withAppticsDb { crashesByIds(sendableCrashIds) }.run {
            if (this.isNullOrEmpty()) {
                DebugLogger.checkDebugEnabled(DebugLogger)
                return null
            } else {
                this
            }
        }
        val timestamp = System.currentTimeMillis()
        // The marker is taken before the counts change, from the first row in the order the
        // database returns.
        lastCrashId.set(crashStats.first().lastAttemptTimestamp)
        crashStats.forEach {
            // First attempt: the count goes from 0 to 1 and firstAttemptTimestamp is set to now. A
            // later attempt, for example 2, only becomes 3.
            if (it.retryCount == 0) {
                it.retryCount++
                it.firstAttemptTimestamp = timestamp
            } else {
                it.retryCount++
            }
        }
        // The whole list is written back, but only the first row is returned.
        appticsDB.withAppticsDb { updateCrashStatsBlock(crashStats) }

        return crashStats.first()
    }

    /**
     * Mirrors the crash version, using nonFatalCount as the attempt count and endTime as the
     * first-attempt time.
     */
    private suspend fun updateAndGetNonFatalStatsData(nonFatalIds: ArrayList<Int>): NonFatalStats? {
        val nonFatalStats = appticsDB.withAppticsDb { nonFatalsByIds(nonFatalIds) }.run {
            if (this.isNullOrEmpty()) {
                DebugLogger.checkDebugEnabled(DebugLogger)
                return null
            } else {
                this
            }
        }

        val timestamp = System.currentTimeMillis()
        lastNonFatalId.set(nonFatalStats.first().startTime)
        nonFatalStats.forEach {
            if (it.nonFatalCount == 0) {
                it.nonFatalCount++
                it.endTime = timestamp
            } else {
                it.nonFatalCount++
            }
        }
        appticsDB.withAppticsDb { updateNonFatalStatsBlock(nonFatalStats) }

        return nonFatalStats.first()
    }

    /** The lock of a sync of crash stats ([syncCrash]). */
    internal val statsMutex get() = statsSyncMutex

    /** Orders the storing of non-fatals. */
    internal val nonFatalCrashMutex = Mutex()

    /*
     * The rest of ExceptionManager, over the members above.
     */
    /** Sends the stored crashes. */
    override suspend fun sendExceptions() = syncCrash()

    /** Sends the stored non-fatals. */
    override suspend fun syncExceptions() = syncNonFatal()

    /**
     * Delegates to the one-argument addNonFatal, so the same preconditions apply.
     */
    override fun addExceptionInfo(exceptionInfo: JSONObject) = addNonFatal(exceptionInfo)

    /** Records a crash (or an ANR) to be sent now, or a non-fatal. */
    override suspend fun sendExceptionInfo(body: JSONObject, isCrash: Boolean, isANR: Boolean, fromSyncer: Boolean) {
        // Crashes and ANRs are stored for the stats and exception tables. The request table is
        // used only when the call does not come from the syncer; with fromSyncer true,
        // addToRequestDB is false.
        if (isCrash || isANR) recordCrash(body, true, !fromSyncer, true) else addNonFatal(body)
    }

    /**
     * Crashes are synced first. If any crash batch got a response other than unknown-host, the
     * fresh stamp is usually under 15 s old when syncNonFatal checks it, so the non-fatal pass
     * then returns early.
     */
    override suspend fun processExceptions() {
        syncCrash()
        syncNonFatal()
    }
}
