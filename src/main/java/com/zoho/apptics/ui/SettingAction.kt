/*
 * The screen reads every value through this interface but can change only the tracking state and
 * remote logging.
 */
package com.zoho.apptics.ui

import com.zoho.apptics.common.AppticsTrackingState

/**
 * What the analytics settings screen reads and changes.
 */
interface SettingAction {
    fun getModuleMode(): Int
    fun isLoggerEnabled(): Boolean
    fun setTrackingState(trackingState: AppticsTrackingState)
    fun getTrackingState(): AppticsTrackingState
    fun isRemoteLoggingEnabled(): Boolean
    fun setRemoteLoggingEnabled(isEnabled: Boolean)
    fun isCrashTrackerEnabled(): Boolean
}
