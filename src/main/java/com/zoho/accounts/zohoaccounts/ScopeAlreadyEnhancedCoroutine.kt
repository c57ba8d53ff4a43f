package com.zoho.accounts.zohoaccounts

// Token already holds the requested scopes.
private class ScopeAlreadyEnhancedCoroutine {
    /**
     * Reported as an error-coded token rather than thrown.
     */
    suspend fun run(): IAMToken = IAMToken(IAMErrorCodes.scope_already_enhanced)
}
