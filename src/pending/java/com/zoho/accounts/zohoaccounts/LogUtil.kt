package com.zoho.accounts.zohoaccounts

object LogUtil {
    @JvmField
    val logLevel = 0

    fun logException(ex: Throwable) {}
}
