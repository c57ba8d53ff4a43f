/*
 * Stores a non-fatal exception record once users have been migrated, resolving the device row id
 * and request version as crashes do, then inserting the record and rotating stored non-fatals, all
 * under a mutex.
 */
package com.zoho.apptics.core.exceptions

import androidx.annotation.VisibleForTesting
import com.zoho.apptics.core.withDB
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

@VisibleForTesting
internal suspend fun ExceptionManagerImpl.addNonFatal(timestamp: Long, statJson: JSONObject) {
    // Without user migration the record is dropped and nothing is stored.
    if (appticsUserManager.migrateUsers().not()) {
        DebugLogConstants.NON_FATAL_USER_NOT_MIGRATED.logAsInfo()
        return
    }
    // Holding the lock across insert and rotation keeps concurrent calls from interleaving these
    // steps.
    nonFatalCrashMutex.withLock {
        appticsDeviceManager.run {
            var deviceType = getDeviceType()
            if (deviceType == -1) {
                getDeviceInfo().also {
                    if (it != null)
                        deviceType = it.rowId
                    else {
                        DebugLogConstants.NON_FATAL_DEVICE_INFO_MISSING.logAsInfo()
                        // Unlike crashes, missing device info is not retried; the record is
                        // dropped.
                        return
                    }
                }
            }
            val requestVersion = appticsUserManager.getRequestCounter().get().let { userVersion ->
                // these tracking statuses send no request version
                when (appticsDeviceTrackingState.getTrackingStatus()) {
                    4, 6 -> -1
                    else -> userVersion
                }
            }

            NonFatalStats(
                deviceType,
                requestVersion,
                timestamp
            ).apply {
                threadInfo = statJson.toString()
                lastSyncTime = timestamp
            }.also {
                DebugLogConstants.NON_FATAL_INSERT_REQUESTED.logAsInfo()
                appticsDB.withDB {
                    nonFatalDao().insertNonFatal(it)
                    DebugLogConstants.NON_FATAL_INSERTED.logAsInfo()
                }
                // Runs after the insert with the same timestamp, still under the lock.
                rotateNonFatals(timestamp)
            }
        }
    }
}
