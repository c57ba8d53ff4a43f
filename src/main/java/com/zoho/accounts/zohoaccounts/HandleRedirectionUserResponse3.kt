/*
 * Returns AccountsHandler's auth token for the static userData; a null userData fails at !! with
 * NullPointerException.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.handleRedirectionUserResponse3(impl: IAMOAuth2SDKImpl): IAMToken {
    return AccountsHandler.getInstance(impl.context)
        .getAuthToken(IAMOAuth2SDKImpl.userData!!, true, false)
}
