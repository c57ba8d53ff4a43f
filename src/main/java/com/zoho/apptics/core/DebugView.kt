/*
 * Implementers supply only the timer's start and stop; foreground, background and clear all route
 * to those two.
 */
package com.zoho.apptics.core

/**
 * The SDK's debug flush: while the app is in the foreground it sends pending data on a timer.
 */
interface DebugView {
    fun launchSyncTimer()

    fun stopSyncTimer()

    fun onAppForeground() = launchSyncTimer()

    fun onAppBackground() = stopSyncTimer()

    /** Stops the timer, as before a crash ends the process. */
    fun clear() = stopSyncTimer()
}
