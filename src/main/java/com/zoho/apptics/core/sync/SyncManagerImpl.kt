/*
 * Runs one sync pass by calling each manager's send step in a fixed order.
 */
package com.zoho.apptics.core.sync

import android.content.SharedPreferences
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates
import com.zoho.apptics.core.remotelogging.RemoteLogsManager
import com.zoho.apptics.pns.ZANotificationIdReceiver

/**
 * Sends what the SDK has stored: the consent state first, then usage data, crashes and
 * non-fatals, logs, and the push registration.
 */
internal class SyncManagerImpl(
    private val preferences: SharedPreferences,
    private val trackingState: AppticsDeviceTrackingStateImpl,
    private val exceptionManager: ExceptionManager,
    private val engagementManager: EngagementManager,
    private val remoteLogsManager: RemoteLogsManager,
    private val moduleUpdates: AppticsModuleUpdates,
    private val notificationIdReceiver: ZANotificationIdReceiver
) : SyncManager {

    /**
     * Each step is awaited before the next starts, and none is guarded, so an exception in one
     * step ends the pass and skips every later step.
     */
    override suspend fun sync() {
        trackingState.syncTrackingState()
        engagementManager.syncEngagements()
        exceptionManager.sendExceptions()
        exceptionManager.syncExceptions()
        remoteLogsManager.uploadLogs()
        notificationIdReceiver.fetchNotificationId()
    }
}
