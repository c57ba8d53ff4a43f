/*
 * Returns the given token unchanged after switching to the Main dispatcher.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun integrityTokenResult(nonceToken: IAMToken): IAMToken = withContext(Dispatchers.Main) {
        nonceToken
}
