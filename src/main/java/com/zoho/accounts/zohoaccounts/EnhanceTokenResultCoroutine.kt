package com.zoho.accounts.zohoaccounts

// Hands back the already valid token unchanged.
private class EnhanceTokenResultCoroutine(private val token: IAMToken) {
    /**
     * Returns the same instance it was given, not a copy.
     */
    suspend fun run(): IAMToken = token
}
