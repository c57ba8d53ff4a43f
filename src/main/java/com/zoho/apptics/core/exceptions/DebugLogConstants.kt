/*
 * Holds the crash and non-fatal debug messages as format strings and logs them under one shared
 * prefix.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger

/**
 * The debug log lines of crash and non-fatal recording.
 */
internal enum class DebugLogConstants(private val message: String) {
    CRASH_INFO_SAVED("Crash info saved to preferences."),
    CRASH_STATS_UNTRACK_MESSAGE("Crash not tracked: tracking %s, version %s, error tracking %s."),
    CRASH_INSERT_REQUESTED("Crash insert requested."),
    CRASH_INSERTED("Crash inserted with id %s."),
    NON_FATAL_USER_NOT_MIGRATED("Non-fatal dropped: users not migrated."),
    NON_FATAL_DEVICE_INFO_MISSING("Non-fatal dropped: no device info."),
    NON_FATAL_INSERT_REQUESTED("Non-fatal insert requested."),
    NON_FATAL_INSERTED("Non-fatal inserted.");

    /**
     * Example: CRASH_INSERTED.logAsInfo(5) logs "AppticsCrash: Crash inserted with id 5."; the
     * args fill the %s slots in order, and passing fewer args than there are slots throws.
     */
    fun logAsInfo(vararg args: Any?) {
        DebugLogger.logMessage("AppticsCrash: " + message.format(*args))
    }
}
