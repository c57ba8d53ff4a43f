package com.zoho.accounts.zohoaccounts

/**
 * Always throws a NullPointerException.
 */
internal suspend fun IAMOAuth2SDKImpl.generateHandShakeId() {
    // This never returns normally. Every caller gets a NullPointerException.
    throw NullPointerException()
}
