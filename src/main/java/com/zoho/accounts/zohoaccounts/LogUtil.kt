/*
 * Shared logging entry point: logAndPrintIfDebug forwards to logException, and logLevel is fixed
 * at 0.
 */
package com.zoho.accounts.zohoaccounts

object LogUtil {
    @JvmField
    val logLevel = 0

    @JvmStatic fun logException(ex: Throwable) {}

    fun logAndPrintIfDebug(ex: Throwable) = logException(ex)
}
