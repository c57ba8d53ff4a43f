package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches a token through [handler], stores it on the IO dispatcher when a
 * user is given, and delivers it to [callback] on the main dispatcher.
 */
internal suspend fun getTokenBlock(
    data: UserData?,
    handler: AccountsHandler,
    impl: IAMOAuth2SDKImpl,
    callback: IAMTokenCallback,
) {
    val token: IAMToken? = getTokenHandlerBlock(handler, data)

    // Saving needs a user, so with null data the token only reaches the callback.
    if (data != null) {
        withContext(Dispatchers.IO) {
            getTokenRefreshBlock(impl, data, token)
        }
    }

    // The callback runs only after the save above has finished.
    withContext(Dispatchers.Main) {
        getTokenCallbackBlock(impl, data, token, callback)
    }
}
