/*
 * Uploads cached log files from an app cache folder to the server, one file per authenticated
 * request and up to three files per call. syncLogs first checks timestamps and a throttling flag
 * in preferences. Under syncMutex it trims the folder, takes the oldest file from getFileToSync,
 * wraps its text in a JSON payload and sends it. The response decides whether the file is deleted
 * and how the stored timestamp and block flag change. fileMutex guards every listing, trim and
 * rename of the folder, and syncLogs always takes syncMutex before fileMutex.
 */
package com.zoho.apptics.core.remotelogging

import com.zoho.apptics.core.network.authenticateRequest
import com.zoho.apptics.core.network.executeAuthenticatedRequest
import com.zoho.apptics.core.network.sendRequest
import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.encodePayload
import com.zoho.apptics.core.getPortalId
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsRequest
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserManager
import java.io.File
import java.io.FileNotFoundException
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal class RemoteLogsManagerImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val deviceManager: AppticsDeviceManager,
    private val userManager: AppticsUserManager,
    deviceTrackingState: AppticsDeviceTrackingStateImpl,
    private val network: AppticsAuthProtocol
) : RemoteLogsManager {

    /**
     * Kept as the interface type; isEnabled only needs isTrackingActive.
     */
    private val deviceTrackingState: AppticsDeviceTrackingState = deviceTrackingState

    /**
     * Guards listing, trimming and renaming of the log folder so two callers never pick or rename
     * the same file at once.
     */
    private val fileMutex = Mutex()
    /**
     * Lets only one sync pass run at a time; a second caller waits for the first to finish.
     */
    private val syncMutex = Mutex()

    private val logDirectory = File(context.cacheDir, "apptics-logs")

    init {
        if (!logDirectory.exists()) {
            logDirectory.mkdirs()
        }
    }

    /**
     * abs makes a clock set backwards count as a gap too; with no stored time (0) the gap is the
     * whole current time, so the first sync always runs.
     */
    override suspend fun syncLogs() {
        val lastInitializedTime = preferences.getLong("lastLogsSyncedTime", 0L)
        val timeGap = abs(lastInitializedTime - System.currentTimeMillis())
        // Skip when the last sync was too recent, or while the server is throttling.
        if (timeGap in 1L..<15001L) {
            DebugLogger.debug()
            return
        }
        // The block only lasts 60 s, counted from the throttled response, because that response
        // also stores lastLogsSyncedTime; 30 s after it the sync is skipped, at 61 s it retries.
        if (preferences.getBoolean("isLogsSyncBlocked", false) && timeGap < 60000L) {
            DebugLogger.debug()
            return
        }

        syncMutex.withLock {
            // Trimming before picking means a file that trimming removes is never sent.
            fileMutex.withLock { trimLogDirectory() }

            repeat(3) {
                // This return leaves syncLogs itself, not just the loop, once no regular file is
                // left.
                val file = getFileToSync() ?: return

                try {
                    val events = file.readText()
                    val logIds = file.nameWithoutExtension
                    val encodedData = withContext(Dispatchers.IO) {
                        // The file name holds the file index and, optionally, the log index separated by '-'.
                        val (fileIndex, logIndex) = kotlin.runCatching {
                            // "3-current" or "3-<millis>" gives (3, -1); "3-7-<millis>" gives (3,
                            // 7); any other number of parts gives an error response.
                            val parts = logIds.split("-")
                            when (parts.size) {
                                2 -> parts[0].toInt() to -1
                                3 -> parts[0].toInt() to parts[1].toInt()
                                else -> null
                            }
                        }.onFailure { DebugLogger.log("AppticsRemoteLogger") }.getOrNull()
                            ?: return@withContext AppticsResponse.errorResponse()
                        val payload = kotlin.runCatching {
                            JSONObject().apply {
                                // The file text is read as a JSON array without its closing
                                // bracket, so "]" is appended before parsing; text that still
                                // fails to parse gives an error response.
                                val eventArray = JSONArray("$events]")
                                put("logs", eventArray)
                            }
                        }.onFailure { exception ->
                            DebugLogger.error("AppticsRemoteLogger:\n" + exception.stackTraceToString())
                        }.getOrNull()
                            ?: return@withContext AppticsResponse.errorResponse()

                        // The lambda gets the network, token, device info and optional user info,
                        // and its result becomes encodedData.
                        network.authenticateRequest(fileIndex, logIndex) { appticsNetwork, authToken, deviceInfo, userInfo ->
                            val device = deviceInfo.toJson()!!
                            // Device metadata goes into the payload before encoding, so it travels
                            // inside the compressed body.
                            payload.put("meta", device)
                            val data = context.encodePayload(payload.toString())
                            AppticsRequest.Builder(
                                url = if (AppticsModule.isInitialized) {
                                    "/sdk/v1/${getPortalId()}/${getProjectId()}/debug/log/add"
                                } else {
                                    "/sdk/v1/${getPortalId()}/${getProjectId()}/log/add"
                                }
                            ).apply {
                                headers(
                                    hashMapOf(
                                        "Authorization" to "Bearer $authToken",
                                        "mapid" to deviceInfo.mapId,
                                        "apid" to deviceInfo.apId,
                                        "Content-Encoding" to "application/gzip"
                                    )
                                )
                                queries(
                                    hashMapOf(
                                        "appversionid" to deviceInfo.appVersionId,
                                        "frameworkid" to deviceInfo.frameworkId
                                    ).apply {
                                        // At most one of deviceid and anondeviceid is sent:
                                        // deviceid when user info exists, anondeviceid when it
                                        // does not.
                                        deviceInfo.deviceId.takeIf { userInfo != null }?.let { put("deviceid", it) }
                                        deviceInfo.anonDeviceId.takeIf { userInfo == null }?.let { put("anondeviceid", it) }
                                        // A blank customer group id is left out rather than sent
                                        // as an empty query value.
                                        userInfo?.customerGroupId?.takeIf { it.isNotBlank() }?.let { put("customergroupid", it) }
                                        userInfo?.zuid?.let { put("userid", it) }
                                    }
                                )
                                body(data)
                            }.build().let { request ->
                                appticsNetwork.sendRequest(request, softRetryByDefault = false)
                            }
                        }
                    }

                    // After an unknown host the time is not stored, so the next call is not held
                    // back by the 15 s gap.
                    if (encodedData.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST) {
                        preferences.edit().putLong("lastLogsSyncedTime", System.currentTimeMillis()).apply()
                    }

                    // Any status other than throttling clears the block flag. The file is deleted
                    // unless the host was unknown, in which case it stays for a later sync.
                    if (encodedData.statusCode != AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                        preferences.edit().putBoolean("isLogsSyncBlocked", false).apply()
                        if (encodedData.statusCode !in arrayOf(AppticsResponse.StatusCodes.UNKNOWN_HOST, AppticsResponse.StatusCodes.URL_THROTTLING_ERROR)) {
                            file.delete()
                        }
                    } else {
                        preferences.edit().putBoolean("isLogsSyncBlocked", true).apply()
                        // Throttling ends the whole sync, and the remaining files wait for the
                        // block to expire.
                        return
                    }
                } catch (e: FileNotFoundException) {
                    // The file vanished between being picked and being read, and the loop goes on
                    // to its next try.
                    DebugLogger.log("AppticsRemoteLogger")
                }
            }
        }
    }

    /**
     * Caller must hold fileMutex. Subfolders are removed first, then the oldest files are deleted
     * until regular files total under 1,000,000 bytes. With three 400,000-byte files, the oldest
     * is deleted and 800,000 remains.
     */
    internal fun trimLogDirectory() {
        logDirectory.listFiles()
            .takeIf { !it.isNullOrEmpty() }
            ?.filter { it.isDirectory }
            ?.forEach { it.deleteRecursively() }

        // Delete the oldest files until the directory is below the size limit.
        while (1000000L <= (logDirectory.listFiles()?.fold(0L) { acc, file -> if (file.isFile) (acc + file.length()) else acc } ?: 0L)) {
            // Sorting by lastModified puts the oldest file first, so it is the one deleted.
            val content = logDirectory.listFiles()
                ?.apply { if (size > 1) sortBy { it.lastModified() } }
            val file = content
                ?.takeIf { it.isNotEmpty() }
                ?.first()
            file
                ?.apply {
                    DebugLogger.debug()
                }
                ?.delete()
        }
    }

    /**
     * Returns the oldest regular file, or null when there is none.
     */
    internal suspend fun getFileToSync(): File? {
        return fileMutex.withLock {
            val file = logDirectory
                .listFiles()
                ?.sortedBy { it.lastModified() }
                ?.firstOrNull { it.isFile }
                ?: run {
                    DebugLogger.debug()
                    return null
                }

            val fileIds = file.nameWithoutExtension
            // A name with "current" marks a file that may still be appended to. Renaming it with
            // the current millis takes it out of that name before it is uploaded.
            if (fileIds.contains("current")) {
                val finalizedFile = File(logDirectory, fileIds.replace("current", System.currentTimeMillis().toString()))
                file.renameTo(finalizedFile)
                return finalizedFile
            }
            file
        }
    }

    /**
     * Stopped device tracking overrides the stored flag, and the flag defaults to off.
     */
    override fun isEnabled(): Boolean {
        val isTrackingAllowed = deviceTrackingState.isTrackingActive()
        return if (!isTrackingAllowed) false
        else preferences.getBoolean("isLogsTrackingEnabled", false)
    }


    override fun setEnabled(value: Boolean) {
        preferences.edit().putBoolean("isLogsTrackingEnabled", value).apply()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Same gates and locks as syncLogs, so a call within 15 s of the last stored sync does
     * nothing.
     */
    override suspend fun uploadLogs() = syncLogs()
}
