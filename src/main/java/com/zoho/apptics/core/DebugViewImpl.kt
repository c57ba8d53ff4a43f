/*
 * Periodically flushes Apptics data in the background while a sync timer is running.
 * launchSyncTimer starts an IO coroutine that collects timerFlow and calls Apptics.flush on each
 * tick, and stopSyncTimer cancels that coroutine. The syncJob field is the only state the two
 * methods share.
 */
package com.zoho.apptics.core

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.common.Apptics
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DebugViewImpl : DebugView {
    private var syncJob: Job? = null

    // Emits every 15 seconds while the collecting coroutine is active.
    private val timerFlow = flow {

        while (true) {
            delay(15.seconds)

            // Checked after each wait so a cancelled collector stops instead of emitting one more
            // tick.
            if (!currentCoroutineContext().isActive)
                break

            emit(Unit)
        }
    }

    override fun stopSyncTimer() {
        DebugLogger.checkDebugEnabled()
        syncJob?.cancel()
        syncJob = null
    }

    override fun launchSyncTimer() {
        // Before the module is initialized no job is started and syncJob stays as it was.
        if (!AppticsModule.isInitialized) {
            DebugLogger.checkDebugEnabled()
            return
        }
        // The job is kept so stopSyncTimer can cancel it. The first flush comes 15 seconds after
        // launch, not at once.
        syncJob = CoroutineScope(Dispatchers.IO).launch {
            DebugLogger.checkDebugEnabled()

            timerFlow.collect {
                DebugLogger.checkDebugEnabled()
                Apptics.flush()
            }
        }
    }
}
