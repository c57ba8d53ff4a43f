/*
 * Fetches an auth token through AccountsHandler for the shared userData and returns it unchanged.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.handleRedirectionResponse(impl: IAMOAuth2SDKImpl) :IAMToken {
    return AccountsHandler.getInstance(impl.context)
        .getAuthToken(IAMOAuth2SDKImpl.userData, true, false);
}
