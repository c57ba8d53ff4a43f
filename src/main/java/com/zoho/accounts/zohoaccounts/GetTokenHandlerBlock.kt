package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the blocking token fetch of [handler] on {@code Dispatchers.IO} and
 * returns the result.
 */
internal suspend fun getTokenHandlerBlock(
    handler: AccountsHandler,
    data: UserData?,
): IAMToken? = withContext(Dispatchers.IO) {
    // Both flags are passed as false; the result may be null.
    handler.getAuthToken(data, false, false)
}
