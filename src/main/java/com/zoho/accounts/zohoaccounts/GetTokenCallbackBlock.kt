package com.zoho.accounts.zohoaccounts

/**
 * Hands the fetched token for [data] to [callback] through [impl].
 */
internal fun getTokenCallbackBlock(
    impl: IAMOAuth2SDKImpl,
    data: UserData?,
    token: IAMToken?,
    callback: IAMTokenCallback,
) {
    // Data and token may both be null and are forwarded unchanged.
    impl.notifyTokenCallback(data, token, callback)
}
