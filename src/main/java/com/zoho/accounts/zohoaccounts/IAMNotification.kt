package com.zoho.accounts.zohoaccounts

/** An account-recovery push: the numbers to choose from and the request they answer. */
data class IAMNotification(
    val pushNumbers: String? = null,
    val requestId: String? = null,
    val email: String? = null,
    val zuid: String? = null,
    val pushData: String? = null,
)
