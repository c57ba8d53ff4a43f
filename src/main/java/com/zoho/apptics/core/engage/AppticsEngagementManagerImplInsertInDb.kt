/*
 * Records one engagement event: it resolves device and user row ids, wraps them with the JSON
 * payload and the module's session start time in an EngagementStats row, and inserts that row
 * through runInDb.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.runInDb
import com.zoho.apptics.core.user.AppticsUserManager

import org.json.JSONObject

internal suspend fun AppticsEngagementManagerImpl.insertEngagementRecord(
    engagementType: Int,
    additionalData: JSONObject,
    mDeviceManager: AppticsDeviceManager,
    mUserManager: AppticsUserManager,
    appticsDBWrapper: AppticsDBWrapper,
) {
    var deviceType = mDeviceManager.getDeviceType()
    if (deviceType == -1) {
        // A device type of -1 falls back to the stored device info's row id; with no device info
        // the function returns early and nothing is inserted.
        deviceType =
            mDeviceManager.getDeviceInfo()?.rowId ?: return
    }
    var userID = mUserManager.getRequestCounter().get()
    if (userID == -1) {
        // If refreshUser yields nothing, the row keeps -1 as its user id and is still inserted.
        userID = mUserManager.refreshUser()?.rowId ?: -1
    }
    // Engagement types 4 and 5 are stored without a user.
    if (engagementType == 4 || engagementType == 5) {
        userID = -1
    }
    val engagementStats =
        EngagementStats(deviceId = deviceType, userId = userID).apply {
            this.data = additionalData.toString()
            this.sessionStartTime = AppticsModule.sessionStartTime
        }
    DebugLogger.logMessage { "EngagementLogic: insertEngagementRecord: $engagementStats" }
    appticsDBWrapper.runInDb {
        updateEngagementStats(engagementStats)
    }
    DebugLogger.logMessage { "EngagementLogic: insertEngagementRecord: Data Successfully inserted" }
}
