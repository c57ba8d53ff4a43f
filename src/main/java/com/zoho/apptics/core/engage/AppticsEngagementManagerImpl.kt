/*
 * Accepts engagements from any thread and writes each one as its own row on an IO coroutine; a
 * later call uploads the rows one at a time. addEngagement records each insert job, and
 * sendPendingEngagements joins those jobs first so that rows still being written are included. A
 * mutex lets only one upload loop run at a time. The silent flag only turns off the failure log.
 */
package com.zoho.apptics.core.engage

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.encryptPayload
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.network.authenticateRequest
import com.zoho.apptics.core.user.AppticsUserManager
import com.zoho.apptics.core.withDatabase
import java.util.Collections
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stores the usage data the modules queue (events, screens, sessions, API calls, update-alert
 * stats) and sends it to the analytics server. Nothing is stored or sent without the user's
 * consent to usage tracking.
 */
internal class AppticsEngagementManagerImpl(
    private val context: Context,
    private val appticsDB: AppticsDBWrapper,
    private val authProtocol: AppticsAuthProtocol,
    private val deviceManager: AppticsDeviceManager,
    private val userManager: AppticsUserManager,
    private val trackingState: AppticsDeviceTrackingStateImpl,
    private val preferences: SharedPreferences
) : EngagementManager {

    /** When the stored engagements were last sent. */
    internal val lastUpdatedTime = AtomicLong(0)

    /**
     * SupervisorJob keeps one failed insert from cancelling the others or the scope itself.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * A synchronized list, because addEngagement can be called from several threads at once.
     */
    private val pendingInserts: MutableList<Job> = Collections.synchronizedList(mutableListOf())
    private val sendMutex = Mutex()

    /**
     * Consent is checked, and the JSON is built, on the caller's thread at the time of the add;
     * only the insert runs later on IO.
     */
    override fun addEngagement(engagement: AppticsEngagement) {
        if (!trackingState.isTrackingActive()) {
            DebugLogger.logMessage("AppticsEngagement: no consent to usage tracking, $engagement dropped.")
            return
        }
        // An engagement whose JSON is null is dropped without a log line.
        val data = engagement.toJson() ?: return
        val type = engagement.type()
        pendingInserts += scope.launch {
            // Example: an EVENT engagement with JSON d is stored with type id 1 and the body
            // {"events":[d]}.
            insertEngagementRecord(type.id, JSONObject().put(type.key, JSONArray().put(data)), deviceManager, userManager, appticsDB)
        }
    }

    /** The custom properties of an event, as they are stored with it. */
    override fun buildEngagementJson(body: JSONObject): JSONObject = JSONObject(body.toString())

    override suspend fun sendEngagements() {
        sendPendingEngagements(false)
    }

    /**
     * Sends the stored engagements one row at a time, newest first, under the device and user
     * each was recorded for. A row the server took is deleted; the first failure stops the run.
     */
    override suspend fun sendPendingEngagements(silent: Boolean) {
        // Copies the jobs under the list's lock, which iterating a synchronized list requires, and
        // joins them outside it so new adds are not blocked during the wait.
        synchronized(pendingInserts) { pendingInserts.toList() }.joinAll()
        // Consent is checked again after the wait, since it can be withdrawn while the inserts
        // finish.
        if (!trackingState.isTrackingActive()) return
        // The lock is held on IO only: a holder resuming on the main thread would deadlock a crash there.
        withContext(Dispatchers.IO) { sendMutex.withLock {
            var row = appticsDB.withDatabase { engagementDao().getEngagementStats() }
            while (row != null) {
                val stats = row
                // The auth layer supplies the network, the token and the device for the row's
                // device and user rows; the fourth argument is ignored.
                val response = authProtocol.authenticateRequest(stats.deviceRowId, stats.userRowId) { network, token, device, _ ->
                    val payload = JSONObject().put("meta", device.toJson()).put("data", JSONObject(stats.statsJson))
                    network.sendRequest(
                        AppticsHttpService.statsRequest("Bearer $token", device.mapId, device.apid, device.deviceId,
                            encryptPayload(context, payload.toString())),
                        false
                    )
                }
                // On the first failure the row is reset and the loop ends, so later rows wait for
                // the next run.
                if (!response.isSuccess) {
                    appticsDB.withDatabase { engagementDao().resetEngagement(stats.rowId) }
                    if (!silent) DebugLogger.logMessage("AppticsEngagement: send failed, $response")
                    // Leaves the withContext block from inside withLock, which releases the mutex.
                    return@withContext
                }
                // lastUpdatedTime moves after each accepted row, not once per run.
                appticsDB.withDatabase { engagementDao().markEngagementSynced(stats.rowId) }
                lastUpdatedTime.set(System.currentTimeMillis())
                row = appticsDB.withDatabase { engagementDao().getPendingEngagement(stats.rowId) }
            }
        } }
    }

    override suspend fun syncEngagements() {
        // Runs the same send as sendEngagements, with the failure log turned off.
        sendPendingEngagements(true)
    }

    /** Sends the stored engagements; the rows the server took are cleared from the store. */
    override suspend fun clearEngagementData() {
        sendPendingEngagements(false)
    }

    /**
     * A null count from withDatabase is treated as zero, so the result is then false.
     */
    suspend fun isEngagementDataAvailable(): Boolean = (appticsDB.withDatabase { engagementCount() } ?: 0) > 0
}
