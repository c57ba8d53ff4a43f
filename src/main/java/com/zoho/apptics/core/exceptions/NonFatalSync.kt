/*
 * Starts a batched non-fatal sync only when error tracking is enabled and no other sync holds the
 * mutex.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import kotlinx.coroutines.sync.withLock

internal suspend fun ExceptionManagerImpl.syncNonFatal() {
    if (!AppticsModule.isErrorTrackingEnabled()) { DebugLogger.checkDebugEnabled { "syncNonFatal(): NonFatal error tracking is disabled." };return }
    // Checking isLocked first makes an overlapping call return at once instead of waiting for the
    // running sync to finish.
    if (nonFatalSyncMutex.isLocked) { DebugLogger.checkDebugEnabled { "syncNonFatal(): Another Non fatals sync in progress." };return }
    // The lock is held for the whole batch sync and released even if it throws.
    nonFatalSyncMutex.withLock {
        syncNonFatalByBatches()
    }
}
