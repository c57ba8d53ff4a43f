/*
 * Reacts to a crash by dispatching an app ON_STOP event, clearing the debug view and then syncing
 * engagements, using collaborators passed in at construction.
 */
package com.zoho.apptics.core

import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.AppticsCrashCallback
import com.zoho.apptics.core.lifecycle.AppLifeCycleEvents
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher

internal class CrashListener(private val engagementManager: EngagementManager,
                    private val lifeCycleDispatcher: LifeCycleDispatcher,
                    private val debugViewImpl: DebugView): AppticsCrashCallback {

    /**
     * The steps run in sequence on the caller's coroutine, so an exception from an earlier step
     * skips the later ones.
     */
    override suspend fun onCrash(e: Throwable) {
        lifeCycleDispatcher.dispatchAppEvent(AppLifeCycleEvents.ON_STOP)
        debugViewImpl.clear()
        engagementManager.syncEngagements()
    }
}
