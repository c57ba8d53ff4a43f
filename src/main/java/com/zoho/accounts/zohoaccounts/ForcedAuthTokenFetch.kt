package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fetches the auth token for [currentUser] on the IO dispatcher. */
internal suspend fun fetchForcedAuthToken(handler: AccountsHandler, currentUser: UserData): IAMToken {
    return withContext(Dispatchers.IO) {
        // Same arguments as fetchAuthToken; nothing here differs for a forced fetch.
        handler.getAuthToken(currentUser, true, false)
    }
}
