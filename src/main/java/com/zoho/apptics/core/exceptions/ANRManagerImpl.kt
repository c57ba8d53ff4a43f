package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.network.authenticateRequest
import com.zoho.apptics.core.network.executeAuthenticatedRequest
import android.content.Context
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.encryptPayload
import com.zoho.apptics.core.getAppBuildNumber
import com.zoho.apptics.core.getSdkVersion
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.AppticsUserManager
import com.zoho.apptics.core.withAppticsDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.concurrent.atomic.AtomicLong

/**
 * Implementation of the ANR manager responsible for persisting ANR-related data and synchronizing
 * it with the server.
 *
 * - ANR recording is serialized with a mutex
 * - Work is done asynchronously using Kotlin coroutines
 *
 * @see ANRManager for interface documentation
 * @see ANRStats for ANR statistics
 * @see ANRGroups for ANR grouping information
 */
internal class ANRManagerImpl(
    val context: Context,
    private val appticsDB: AppticsDBWrapper,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingStateImpl,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsUserManager: AppticsUserManager
) : ANRManager {

    // Mutex for thread-safe ANR recording
    private val mutex = Mutex()

    // Maximum number of sync attempts before giving up
    val maxAttempts = 3

    // Start time of the first ANR in the batch being synced
    private val lastSyncTime: AtomicLong = AtomicLong(0L)

    /**
     * Records a new ANR event and processes it asynchronously.
     * This method handles the entire ANR processing pipeline:
     * 1. Records the ANR data
     * 2. Sends it to the server
     * 3. Schedules a stats sync if sending failed
     *
     * @param anrJson JSONObject containing ANR details
     * @param timestamp When the ANR occurred
     */
    override fun recordANR(anrJson: JSONObject, timestamp: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            // Serializes whole pipelines, so one ANR's insert, send and delete never interleave
            // with another's, and lastSyncTime stays tied to one batch until it is read. The lock
            // is taken outside try so unlock only runs after a successful lock.
            mutex.lock()
            try {
                val stats = withContext(Dispatchers.IO) {
                    addANR(timestamp, anrJson)
                } ?: return@launch

                val exceptionDetails = JSONArray().put(JSONObject(stats.threadInfo))
                // syncStatus holds the row id returned by insertAnr, so this list names the single
                // row just stored.
                val statSyncIds = arrayListOf(stats.syncStatus)

                val appticsResponse =
                    withContext(Dispatchers.IO) { sendANR(stats.deviceId, stats.appVersionId, statSyncIds, exceptionDetails) }

                // A failed send also schedules a module-wide stats sync; the rows for this ANR are
                // still handled below.
                if (!appticsResponse.isSuccess) {
                    AppticsModule.scheduleStatsSync()
                    DebugLogger.debug("ANR sync failed, stats sync scheduled.")
                }

                // Runs for both outcomes, after any stats sync was scheduled.
                updateANRResponseWithDB(appticsResponse, statSyncIds)
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * Adds a new ANR event to the database.
     * Validates tracking status and retrieves or creates necessary identifiers before storing the event.
     *
     * @param timestamp When the ANR occurred
     * @param anrJson JSONObject containing ANR details
     * @return ANRStats object if successful, null otherwise
     */
    private suspend fun addANR(
        timestamp: Long,
        anrJson: JSONObject
    ): ANRStats? {
        // Only records when tracking is synced, the version is not archived and error tracking is
        // enabled; otherwise nothing is stored or sent.
        val deviceId: Int = if (appticsDeviceTrackingState.isTrackingSynced() && !AppticsModule.isVersionArchived()
            && AppticsModule.isErrorTrackingEnabled()
        ) {
            var deviceType = appticsDeviceManager.getDeviceType()
            // -1 means no cached value; falls back to device info, and drops the ANR if that is
            // missing too.
            if (deviceType == -1) deviceType =
                appticsDeviceManager.getDeviceInfo()?.rowId ?: return null
            deviceType
        } else {
            DebugLogger.debug("ANR not recorded.")
            DebugLogger.debug(
                "Tracking synced: ${appticsDeviceTrackingState.isTrackingSynced()}, " +
                    "version archived: ${AppticsModule.isVersionArchived()}, " +
                    "error tracking enabled: ${AppticsModule.isErrorTrackingEnabled()}"
            )

            //Return if tracking is not synced or enabled at server
            return null
        }

        var appVersionId = appticsUserManager.getRequestCounter().get()
        // -1 means no counter value yet; if refreshing the user also fails, the ANR is still
        // stored with -1.
        if (appVersionId == -1) {
            val appticsUser = appticsUserManager.refreshUser()
            appVersionId = appticsUser?.syncVersion ?: -1
        }

        val trackingStatus = appticsDeviceTrackingState.getTrackingStatus()
        // These tracking states store the ANR without an app version id
        if (trackingStatus == 4 || trackingStatus == 6) {
            appVersionId = -1
        }

        val anrStats = ANRStats(
            deviceId,
            appVersionId,
            timestamp
        ).apply {
            threadInfo = anrJson.toString()
            // This is the module-wide value, not this class's lastSyncTime field.
            lastSyncTime = AppticsModule.lastSyncTime
        }

        val syncStatus = withAppticsDB(appticsDB) {
            it.anrDao().insertAnr(anrStats).toInt()
        }

        // A failed insert drops the ANR rather than sending data that has no row to track it.
        if (syncStatus == null) return null

        DebugLogger.debug("ANR stored with id $syncStatus")

        anrStats.syncStatus = syncStatus
        return anrStats
    }

    /**
     * Sends ANR data to the server.
     * Handles authentication and creates the HTTP request with all necessary data.
     *
     * @param appId Application identifier
     * @param platformId Platform identifier
     * @param statSyncIds List of ANR IDs to sync
     * @param exceptionDetails JSONArray containing ANR details
     * @return AppticsResponse containing the server response
     */
    private suspend fun sendANR(
        appId: Int, platformId: Int, statSyncIds: ArrayList<Int>, exceptionDetails: JSONArray
    ): AppticsResponse {
        return appticsAuthProtocol.authenticateRequest(
            appId, platformId
        ) { network: AppticsNetwork, authToken: String?, deviceInfo: AppticsDeviceInfo, appticsUser: AppticsUserInfo? ->
            // Update ANR statistics for sync
            val appticsStat = updateAndGetANRStatsDataForSync(statSyncIds)

            // Taken before the request is sent, so the stored sync time is when the request
            // started, not when it finished.
            val syncRequestStartTime = System.currentTimeMillis()
            val isExceptionDBEncrypted = AppticsModule.isInitialized
            val token = "Bearer $authToken"

            // Prepare ANR data payload
            val jsonObject = JSONObject()
            jsonObject.put("meta", deviceInfo.meta())
            jsonObject.put("exceptiondetails", exceptionDetails)
            val payload = jsonObject.toString()
            val encryptedPayload = encryptPayload(context, payload)

            // Version name and avatar are sent only when a user is present, OS version only when
            // there is none.
            val appticsHttpService =  AppticsHttpService.createAnrRequest(
                isTrackingOnDevice = isExceptionDBEncrypted,
                endPoint = "anr",
                authToken = token,
                model = deviceInfo.model,
                manufacturer = deviceInfo.manufacturer,
                packageName = context.packageName,
                versionName = if (appticsUser != null) deviceInfo.appVersion else null,
                appBuildVersion = getAppBuildNumber(),
                avatarUrl = if (appticsUser != null && !appticsUser.avatarUrl.isNullOrBlank()) appticsUser.avatarUrl else null,
                osVersionName = if (appticsUser == null) deviceInfo.osVersion else null,
                userName = appticsUser?.displayName,
                sdkVersion = getSdkVersion(),
                payload = encryptedPayload,
                deviceId = deviceInfo.deviceId,
                advertisingId = deviceInfo.deviceName,
                anrCount = appticsStat?.anrCount,
                endTime = appticsStat?.endTime,
                startTime = appticsStat?.startTime
            )

            val appticsResponse = network.sendRequest(appticsHttpService, false)
            // Runs before the response is checked, so these ids are marked with the request start
            // time whether or not the send succeeded.
            updatePreviousSyncANRStatsTimestampToDatabase(statSyncIds, syncRequestStartTime)
            appticsResponse
        }
    }

    /**
     * Updates ANR statistics for synchronization and returns the first ANR in the list.
     * Calculates counts and sets timestamps for each ANR.
     *
     * @param statSyncIds List of ANR IDs to update
     * @return First ANRStats object in the list, or null if no ANRs found
     */
    private suspend fun updateAndGetANRStatsDataForSync(statSyncIds: ArrayList<Int>): ANRStats? {
        val anrStatsList = withAppticsDB(appticsDB) {
            it.anrDao().getAnrsByIds(statSyncIds)
        }

        if (anrStatsList.isNullOrEmpty()) {
            DebugLogger.debug("ANR stats with ids $statSyncIds don't exist.")
            return null
        }

        val anrTime = System.currentTimeMillis()

        // Keeps the first row's start time so resetAttemptsANR can write it back after an
        // unknown-host failure; it is the only writer of this field.
        lastSyncTime.set(anrStatsList.first().startTime)
        for (stat in anrStatsList) {
            // A count of 0 marks a row never sent before: it becomes 1 and gets an end time of
            // now. Rows already sent only have their count bumped and keep their end time, e.g. 0
            // becomes 1 with endTime set, 2 becomes 3 with endTime unchanged.
            if (stat.anrCount == 0) {
                stat.anrCount = 1
                stat.endTime = anrTime
                continue
            }
            stat.anrCount = stat.anrCount + 1
        }

        withAppticsDB(appticsDB) {
            it.anrDao().insertAnrs(anrStatsList)
        }

        // Returns the updated first row, whose count and times go into the request.
        return anrStatsList.first()
    }

    /**
     * Updates the timestamp of previously synced ANRs in the database.
     *
     * @param statSyncIds List of ANR IDs to update
     * @param anrTime Timestamp to set
     */
    private suspend fun updatePreviousSyncANRStatsTimestampToDatabase(
        statSyncIds: ArrayList<Int>, anrTime: Long
    ) {
        withAppticsDB(appticsDB) {
            it.anrDao().markAnrsSynced(statSyncIds, anrTime)
        }
    }

    /**
     * Resets synchronization attempts for ANRs.
     * Writes the last sync time to the given ANRs and logs the reset action.
     *
     * @param statSyncIds List of ANR IDs to reset
     */
    private suspend fun resetAttemptsANR(statSyncIds: ArrayList<Int>) = withAppticsDB(appticsDB) {
        val anrDao = it.anrDao()
        // Uses the start time captured in updateAndGetANRStatsDataForSync; if that returned early,
        // the value left by an earlier batch, or 0, is written.
        anrDao.updateAnrsTimestamp(statSyncIds, lastSyncTime.get())
        DebugLogger.debug("Sync attempts reset for ANRs with ids $statSyncIds")
        // Returned so withAppticsDB yields the DAO.
        anrDao
    }

    /**
     * Updates the database based on the server response.
     * Handles both success and failure cases, resetting attempts when the host was unreachable.
     *
     * @param appticsResponse Response from the server
     * @param statSyncIds List of ANR IDs that were synced
     */
    private suspend fun updateANRResponseWithDB(
        appticsResponse: AppticsResponse, statSyncIds: ArrayList<Int>
    ) {
        // Both outcomes remove rows for these ids, through different DAO calls.
        if (appticsResponse.isSuccess) {
            withAppticsDB(appticsDB) {
                it.anrDao().deleteSyncedAnrs(statSyncIds)
            }
            DebugLogger.debug("ANR synced successfully.")
            return
        }

        withAppticsDB(appticsDB) {
            it.anrDao().deleteAnrsByIds(statSyncIds)
        }

        if (appticsResponse.statusCode == AppticsResponse.StatusCodes.UNKNOWN_HOST) {
            resetAttemptsANR(statSyncIds)
        }

        DebugLogger.debug("ANR sync failed for ids $statSyncIds")
    }

    /**
     * Deletes stale ANR records from the database.
     * Removes ANRs that are too old or have exceeded maximum retry attempts.
     *
     * @param calendar Calendar instance for date comparison
     */
    private suspend fun syncANRDeleteStale(calendar: Calendar) = withAppticsDB(appticsDB) {
        it.anrDao().apply {
            deleteAnrById(maxAttempts)
            deleteAnrsOlderThan(calendar.timeInMillis)
            deleteAllAnrs()
        }
    }

    /**
     * Updates group statistics for an ANR.
     * Used when grouping similar ANRs together.
     *
     * @param anrGroups Group information for the ANR
     * @param anrStats Statistics of the ANR
     * @return The ANRStats returned by the DAO, or null if no stats were given
     */
    private suspend fun syncANRUpdateGroupStats(
        anrGroups: ANRGroups, anrStats: ANRStats?
    ) = withAppticsDB(appticsDB) {
        // With no stats the DAO is not touched and null is returned.
        if (anrStats == null) return@withAppticsDB null
        it.anrDao().updateAnrStats(anrGroups.appId, anrGroups.platformId, anrStats.syncStatus, anrStats.endTime)
    }

    /**
     * Fetches the next ANR of the given group.
     *
     * @param anrGroups Group information
     * @return The ANRStats returned by the DAO
     */
    private suspend fun syncANRNextANR(anrGroups: ANRGroups) = withAppticsDB(appticsDB) {
        // Passes 0 as the sync status and the group's own timestamp.
        it.anrDao().updateAnrStats(anrGroups.appId, anrGroups.platformId, 0, anrGroups.timestamp)
    }

    /**
     * Retrieves all ANR groups from the database.
     *
     * @return List of ANRGroups objects
     */
    private suspend fun syncANRGroups() = withAppticsDB(appticsDB) {
        it.anrDao().getAnrGroups()
    }
}
