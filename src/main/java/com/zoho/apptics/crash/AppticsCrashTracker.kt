/*
 * Crashes reach this module through the core's uncaught-exception handler. sync adds a callback to
 * that handler; on a crash the callback turns the Throwable into server JSON through StackTrace
 * and passes it to the inherited exception manager. Non-fatals take the same StackTrace path
 * through AppticsNonFatals, marked nonfatal. CrashStorage reads and clears the stored last crash
 * in the core preferences.
 */
package com.zoho.apptics.crash

import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.exceptions.AppticsCrashCallback
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * The crash-tracking module: records each uncaught crash for the next sync, and gives the app the
 * exception manager for its non-fatals and the stored crash for its crash-consent popup.
 */
object AppticsCrashTracker : AppticsModule() {

    override val module: Modules = Modules.CRASH_TRACKER

    override val activityLifeCycleListener: ActivityLifeCycleListener? = null

    override val fragmentLifeCycleListener: FragmentLifeCycleListener? = null

    override val appLifeCycleListener: AppLifeCycleListener? = null

    /**
     * Stores the crash as the process goes down; it is sent with the next sync. Without the
     * user's consent to crash tracking only the crash's JSON is kept, for the consent popup.
     */
    private val crashRecorder = object : AppticsCrashCallback {
        override suspend fun onCrash(error: Throwable) {
            // Consent is read when the crash happens, not at sync time, so a change made after
            // sync still applies.
            val consent = AppticsCoreGraph.appticsDeviceTrackingState.isTrackingSynced()
            exceptionManager.recordCrash(StackTrace.toJson(error, isCrash = true), consent, false, true)
        }
    }

    /** Starts watching for crashes (the handler becomes the process's default one). */
    override fun sync() {
        AppticsCoreGraph.appticsUncaughtExceptionHandler.crashCallbacks.let {
            // The membership check stops repeated sync calls from adding the same recorder more
            // than once.
            if (crashRecorder !in it) it.add(crashRecorder)
        }
    }

    @JvmStatic
    fun getExceptionManager(): ExceptionManager = exceptionManager

    /** This module's preferences: the popup's "dontShowPopupAgain". */
    fun getPreferences(): SharedPreferences = sharedPreferences

    /**
     * Builds a new wrapper over the core preferences on each call; it holds no state of its own,
     * so any instance works the same.
     */
    fun getCrashStorage(): CrashStorage = CrashStorage(AppticsCoreGraph.corePreference)

    /** Sends the last session's crash the user chose to report, then forgets it. */
    fun sendLastSessionCrash(crashJson: JSONObject): suspend CoroutineScope.() -> Unit = {
        exceptionManager.recordCrash(crashJson, true, true, false)
        getCrashStorage().clearCrashInfo()
    }
}

/**
 * The last crash's JSON as the exception manager keeps it ("lastCrashInfo"), until the user
 * reported or dismissed it.
 */
class CrashStorage(private val preferences: SharedPreferences) {
    fun getCrashInfo(): String? = preferences.getString("lastCrashInfo", null)

    /**
     * True both when the key is absent and when it holds an empty string.
     */
    fun isCrashInfoEmpty(): Boolean = getCrashInfo().isNullOrEmpty()

    fun clearCrashInfo() {
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // getCrashInfo returns null right after this call.
        preferences.edit().remove("lastCrashInfo").apply()
    }
}

/**
 * An exception as the analytics server takes it.
 */
class StackTrace private constructor() {
    companion object {
        @JvmStatic
        fun toJson(throwable: Throwable, isCrash: Boolean = false): JSONObject = JSONObject().apply {
            put("errortype", "native")
            put("exceptiontype", if (isCrash) "crash" else "nonfatal")
            // Throwable.toString gives the class name plus the message; for example,
            // IllegalStateException("boom") gives "java.lang.IllegalStateException: boom". The
            // full trace, including causes, goes in message.
            put("issuename", throwable.toString())
            put("message", throwable.stackTraceToString())
            put("happenedat", System.currentTimeMillis())
            put("happenedcount", 1)
            put("sessionstarttime", AppticsModule.lastSyncTime)
            put("networkstatus", AppticsModule.getConnectionStatus())
            put("edge", AppticsModule.getNetworkType())
            put("orientation", AppticsModule.getDeviceOrientation().name)
        }
    }
}

/**
 * Records the app's caught exceptions (non-fatals) for the next sync.
 */
object AppticsNonFatals {
    @JvmStatic
    fun record(throwable: Throwable) {
        // The JSON is built when record is called, so happenedat is that moment, not the time the
        // exception was thrown.
        AppticsCrashTracker.getExceptionManager().addNonFatal(StackTrace.toJson(throwable))
    }

    @JvmStatic
    fun recordNonFatalException(throwable: Throwable) = record(throwable)
}
