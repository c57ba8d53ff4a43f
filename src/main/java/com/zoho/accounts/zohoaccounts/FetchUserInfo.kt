package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the user's info on the IO dispatcher, then handles the response on the main dispatcher.
 */
internal suspend fun IAMOAuth2SDKImpl.fetchUserInfo(
    token: IAMToken,
    aaUrl: String,
    handshakeId: String,
    listener: UserData.UserFetchListener?,
    addActivity: Boolean
) {
    // The request runs on IO. The response is applied and the listener invoked on the main thread.
    val iamNetworkResponse = withContext(Dispatchers.IO) {
        fetchUserResponse(token, aaUrl)
    }
    withContext(Dispatchers.Main) {
        applyUserInfo(iamNetworkResponse, handshakeId, listener, aaUrl, addActivity)
    }
}
