/*
 * Passes caught exceptions to the crash module as non-fatals.
 */
package app.ui.base

import com.zoho.apptics.crash.AppticsNonFatals

/** Records a caught exception as a non-fatal with the analytics SDK's crash module. */
object CrashReporter {
    /**
     * Lets Java call CrashReporter.e directly, without INSTANCE.
     */
    @JvmStatic
    fun e(e: Throwable) {
        AppticsNonFatals.record(e)
    }
}
