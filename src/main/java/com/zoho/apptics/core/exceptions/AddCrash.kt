/*
 * Records a crash: its JSON is saved to preferences as the last crash, then stored in the database
 * only if tracking, version and error-tracking checks pass. Device row id and request version are
 * resolved first; the returned CrashStats carries the inserted row id, and null means nothing was
 * stored.
 */
package com.zoho.apptics.core.exceptions

import androidx.annotation.VisibleForTesting
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.withDB
import org.json.JSONObject

@VisibleForTesting
internal suspend fun ExceptionManagerImpl.addCrash(
    statJson: JSONObject,
    isNewdevice: Boolean,
): CrashStats? {

    val jsonString = statJson.toString()

    appticsDeviceManager.run {
        appticsDeviceTrackingState.run {
            DebugLogConstants.CRASH_INFO_SAVED.logAsInfo()
            // Saved before any check, so the last crash text is kept even when the record is
            // skipped below.
            preferences.edit().putString("lastCrashInfo", jsonString).apply()

            // Skips storage when tracking is neither synced nor for a new device, when the app
            // version is archived, or when error tracking is off.
            if ((isTrackingSynced() || isNewdevice).not() || AppticsModule.isVersionArchived() || AppticsModule.isErrorTrackingEnabled()
                    .not()
            ) {
                val statsUnTrackLimitState = if (isTrackingSynced()) -1 else 0
                val statsUnTrackVersionState = if (AppticsModule.isVersionArchived()) 0 else -1
                val statsUnTrackExceptionState = if (AppticsModule.isErrorTrackingEnabled()) -1 else 0
                DebugLogConstants.CRASH_STATS_UNTRACK_MESSAGE.logAsInfo(
                    statsUnTrackLimitState, statsUnTrackVersionState,
                    statsUnTrackExceptionState
                )
                preferences.edit().putBoolean("isLastCrashTracked", false)
                    .apply()
                return null
            }
            clearExceptionState()
            var deviceType = getDeviceType()
            // -1 means no device type; the stored device info row id is used, and if missing the
            // info is cleared and read once more, returning null if still absent.
            if (deviceType == -1) {
                getDeviceInfo().also {
                    if (it != null)
                        deviceType = it.rowId
                    else {
                        clearDeviceInfo()
                        deviceType = getDeviceInfo()?.rowId ?: return null
                    }
                }
            }
            // A counter of -1 triggers a user refresh, using its sync version or -1; new devices
            // always get -1.
            val requestVersion = appticsUserManager.getRequestCounter().get().let { userVersion ->
                if (userVersion == -1)
                    appticsUserManager.refreshUser()?.syncVersion ?: -1
                else
                    userVersion
            }.run {
                if (isNewdevice.not()) {
                    // these tracking statuses send no request version
                    when (getTrackingStatus()) {
                        4, 6 -> -1
                        else -> this
                    }
                } else {
                    -1
                }
            }

            val crashStats = CrashStats(
                deviceType = deviceType,
                requestVersion = requestVersion
            ).apply {
                this.statJson = jsonString
                lastSyncTime = AppticsModule.lastSyncTime
            }

            DebugLogConstants.CRASH_INSERT_REQUESTED.logAsInfo()
            return appticsDB.withDB { crashDao().insertCrash(crashStats).toInt() }?.let {
                crashStats.crashId = it
                DebugLogConstants.CRASH_INSERTED.logAsInfo(it.toString())
                crashStats
            }
        }
    }
}
