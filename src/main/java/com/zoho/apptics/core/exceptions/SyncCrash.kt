package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import kotlinx.coroutines.sync.withLock

/**
 * Syncs pending crashes to the server.
 * Checks if error tracking is enabled and no sync is already in progress.
 */
internal suspend fun ExceptionManagerImpl.syncCrash() {
    val mutex = statsMutex
    // With tracking disabled this returns before touching the lock, so nothing is synced.
    if (!AppticsModule.isErrorTrackingEnabled()) {
        DebugLogger.checkDebugEnabled {
            "Crash not synced Crash Tracking was disabled. Current state after sync: " +
            "${AppticsModule.isErrorTrackingEnabled()}"
        }
        return
    }
    // A held lock means a sync is running; this trigger is dropped, not queued.
    if (!mutex.isLocked) {
        mutex.withLock { syncCrashesByBatches() }
    } else {
        DebugLogger.checkDebugEnabled {
            "crashTrigger ignored, a sync is already in progress."
        }
    }
}
