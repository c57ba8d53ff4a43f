/*
 * Implements SettingAction by reading module registration from AppticsModule, and by reading and
 * writing the tracking state and the remote-logging flag through AppticsCoreGraph.instance.
 */
package com.zoho.apptics.ui

import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph

class SettingActionImpl : SettingAction{
    override fun getModuleMode(): Int {
        // AppticsWidget treats a value of 0 here as a reason to hide the user-id row.
        return AppticsModule.Companion.maxVersion
    }

    override fun isLoggerEnabled(): Boolean {
        // The logger counts as enabled whenever AppticsModule returns an id for it.
        return AppticsModule.getModuleId(AppticsModule.Modules.LOGGER) != null
    }

    override fun setTrackingState(trackingState: AppticsTrackingState) {
        return AppticsCoreGraph.instance.deviceTrackingState.setTrackingStateCode(trackingState.code)
    }

    override fun getTrackingState(): AppticsTrackingState {
        val code = AppticsCoreGraph.instance.deviceTrackingState.getTrackingStateCode()
        // Searches the enum values for a matching code. An unmatched code yields UNKNOWN, which
        // AppticsWidget's setUpViews leaves unmapped.
        return AppticsTrackingState.values().firstOrNull {
            it.code == code
        } ?: AppticsTrackingState.UNKNOWN
    }

    override fun isRemoteLoggingEnabled(): Boolean {
        return AppticsCoreGraph.instance.remoteLogsManager.isEnabled()
    }

    override fun setRemoteLoggingEnabled(isEnabled: Boolean) {
        return AppticsCoreGraph.instance.remoteLogsManager.setEnabled(isEnabled)
    }

    override fun isCrashTrackerEnabled(): Boolean {
        return AppticsModule.getModuleId(AppticsModule.Modules.CRASH_TRACKER) != null
    }

    /**
     * This is not an override, so it is reachable only through a SettingActionImpl reference, not
     * through SettingAction.
     */
    fun isAnalyticsEnabled() = AppticsCoreGraph.instance.deviceTrackingState.isAnalyticsEnabled()
}
