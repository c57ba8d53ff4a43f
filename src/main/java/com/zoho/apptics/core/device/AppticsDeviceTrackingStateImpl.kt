/*
 * Keeps a device's tracking status code and a pending-sync flag in SharedPreferences, and sends
 * the status to the consent endpoint. setTrackingStatus stores a changed code, raises the flag and
 * notifies the notification manager. syncTrackingState later reads the flag, posts the current
 * code for the stored device, and clears the flag only when the server reports success. Each
 * predicate tests the stored code against a fixed set of values, so every one of them answers
 * false for the unset default of -2.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.network.authenticateRequest
import com.zoho.apptics.core.network.executeAuthenticatedRequest
import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.getPortalId
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.isNetworkAvailable
import com.zoho.apptics.core.network.AppticsRequest
import com.zoho.apptics.core.withDatabase
import com.zoho.apptics.pns.NotificationServiceManager
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Implementation of [AppticsDeviceTrackingState] that persists tracking flags in [SharedPreferences].
 */
class AppticsDeviceTrackingStateImpl(
    val context: Context,
    val preferences: SharedPreferences,
    val appticsDB: AppticsDBWrapper
) : AppticsDeviceTrackingState {
    /**
     * Set from outside after construction; while it is null, status changes are stored without any
     * notification.
     */
    var notificationManager: NotificationServiceManager? = null
    /**
     * Lets only one syncTrackingState upload run at a time.
     */
    val mutex = Mutex()

    /**
     * Despite its name, this writes the pending-sync flag: true means the status still has to be
     * sent, false means the last send succeeded.
     */
    override fun setTrackingEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(isTrackingStatusDirty, enabled).apply()
    }

    /**
     * trackingStatus resolves to getTrackingStatus, so each predicate reads the preference afresh.
     * For example, after setTrackingStatus(5) with maxVersion 0, the stored 2 makes this false but
     * isTrackingActive true.
     */
    override fun isTrackingEnabled(): Boolean
        {
            val status = trackingStatus
            return status == 4 || status == 5 || status == 6
        }

    override fun isTrackingActive(): Boolean
        {
            val status = trackingStatus
            return status == 4 || status == 1 || status == 5 || status == 2
        }

    override fun setTrackingStatus(status: Int) {
        // The incoming code is compared before correction, and the write, flag and notification
        // are skipped only when the stored value already equals it.
        if (preferences.getInt(deviceTrackingStatus, -2) != status) {
            var correctedStatus = status
            // Statuses 4, 5 and 6 fall back to 1, 2 and 3 while maxVersion is 0.
            if (AppticsModule.maxVersion == 0) {
                correctedStatus = when (status) {
                    4 -> 1
                    5 -> 2
                    6 -> 3
                    else -> status
                }
            }
            preferences.edit().putInt(deviceTrackingStatus, correctedStatus).apply()
            // Marks the new status as unsent so the next syncTrackingState call posts it.
            setTrackingEnabled(true)
            notificationManager?.onTrackingStatusChanged()
        }
    }

    override fun getTrackingStatus(): Int
        = preferences.getInt(deviceTrackingStatus, -2)

    /**
     * Code 4 passes all three predicates. Codes 2 and 5 count as active but not synced, and 3 and
     * 6 count as synced but not active.
     */
    override fun isTrackingSynced(): Boolean
        {
            val status = trackingStatus
            return status == 4 || status == 1 || status == 6 || status == 3
        }

    override suspend fun syncTrackingState() {
        // A call made while another sync holds the lock returns at once instead of waiting, so it
        // sends nothing.
        if (mutex.isLocked) return
        mutex.withLock {
            // With no pending flag or no network, nothing is sent and the flag stays as it is.
            if (preferences.getBoolean(isTrackingStatusDirty, false) && context.isNetworkAvailable()) {
                withContext(Dispatchers.IO) {
                    // When no device row is stored the result is null, the block is skipped and
                    // the flag stays set.
                    appticsDB.withDatabase { db ->
                        db.deviceDao.getDevice()
                    }?.let {
                        val response = AppticsCoreGraph.authProtocol.authenticateRequest(it.rowId, -1) { network, accessToken, device, _ ->
                            val authToken = "Bearer $accessToken"
                            // The status is read when the request is built, so any change made
                            // after the flag was raised is the value sent.
                            val deviceStatus = trackingStatus.toString()
                            val portalId = getPortalId()
                            val projectId = getProjectId()
                            val builder = AppticsRequest.Builder("/sdk/v1/$portalId/$projectId/device/updateconsent")
                            builder.headers = hashMapOf(
                                "Authorization" to authToken,
                                "mapid" to device.mapId,
                                "apid" to device.apId
                            )
                            builder.postParams = hashMapOf(
                                "appversionid" to device.appVersionId,
                                "frameworkid" to device.frameworkId,
                                "deviceid" to device.deviceId,
                                "devicestatus" to deviceStatus
                            )
                            network.sendRequest(builder.build(), false)
                        }
                        // Only a successful response clears the flag; after a failure it stays
                        // set, so a later call tries again.
                        if (response.success) {
                            setTrackingEnabled(false)
                        }
                    }
                }
            }
        }
    }

    /*
     * The names the settings screen reads and writes the status by.
     */
    fun setTrackingStateCode(code: Int) = setTrackingStatus(code)

    fun getTrackingStateCode(): Int = getTrackingStatus()

    /** Usage tracking is on. */
    fun isAnalyticsEnabled(): Boolean = isTrackingActive()

    companion object {
        private const val isTrackingStatusDirty = "isTrackingStatusDirty"
        private const val deviceTrackingStatus = "deviceTrackingStatus"
    }
}
