package com.zoho.accounts.zohoaccounts

/**
 * Stores the token fetched for [data] through [impl].
 */
internal fun getTokenRefreshBlock(impl: IAMOAuth2SDKImpl, data: UserData, token: IAMToken?) {
    // A null token is passed to saveUserToken as given.
    impl.saveUserToken(data, token)
}
