/*
 * Every override returns at once without doing any work. The instance's only effect is to register
 * itself on the tracking state when it is constructed.
 */
package com.zoho.apptics.pns

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.network.AppticsAuthProtocol

/**
 * The push side of the SDK. This app has no push service, so there is no notification id to
 * register and no stat to send; the calls the core makes are answered without work.
 */
class NotificationServiceManager(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val appticsDB: AppticsDBWrapper,
    private val deviceManager: AppticsDeviceManager,
    private val trackingState: AppticsDeviceTrackingStateImpl,
    private val authProtocol: AppticsAuthProtocol
) : ZANotificationIdReceiver {

    init {
        // This runs during construction, so the tracking state refers to this instance from the
        // moment it exists.
        trackingState.notificationManager = this
    }

    /**
     * A suspend function that never suspends, so callers resume immediately.
     */
    override suspend fun fetchNotificationId() {}

    override fun onNotificationId() {}

    fun onTrackingStatusChanged() {}
}
