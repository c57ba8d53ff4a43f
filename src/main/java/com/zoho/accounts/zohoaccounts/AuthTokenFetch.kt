/*
 * Fetches the user's auth token via AccountsHandler on the IO dispatcher, suspending until it
 * returns.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchAuthToken(handler: AccountsHandler, currentUser: UserData): IAMToken {
    return withContext(Dispatchers.IO) {
        handler.getAuthToken(currentUser, true, false)
    }
}
