package com.zoho.accounts.zohoaccounts

/**
 * Always throws a NullPointerException.
 */
internal suspend fun IAMOAuth2SDKImpl.generateHandShakeIdInner1() {
    // This never returns normally. Every caller gets a NullPointerException.
    throw NullPointerException()
}
