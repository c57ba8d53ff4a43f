/*
 * Replaces the process-wide default uncaught exception handler as soon as it is constructed. On a
 * crash it runs every registered AppticsCrashCallback with the error, then forwards to the
 * previous handler or kills the process.
 */
package com.zoho.apptics.core.exceptions

import android.os.Process.killProcess
import android.os.Process.myPid
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class AppticsUncaughtExceptionHandler(val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }
    internal val crashCallbacks = arrayListOf<AppticsCrashCallback>()
    private val crashMutex = Mutex()
    override fun uncaughtException(thread: Thread, error: Throwable) {
        runBlocking {
            // A crash raised while another one is being handled is ignored.
            if (!crashMutex.isLocked) {
                crashMutex.withLock {
                    for (crashCallback in crashCallbacks) {
                        crashCallback.onCrash(error)
                    }
                    // A previous handler that is itself an AppticsUncaughtExceptionHandler, or no
                    // previous handler at all, ends in killProcess on the current pid.
                    defaultHandler?.let { if (it !is AppticsUncaughtExceptionHandler) it.uncaughtException(thread, error) else killProcess(myPid()) } ?: killProcess(myPid())
                }

            }
        }
    }

}
