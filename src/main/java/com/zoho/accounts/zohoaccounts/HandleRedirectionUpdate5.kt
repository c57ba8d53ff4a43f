package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

/**
 * Forwards a fetched token, plus the static userData and tokenCallback, into
 * impl.handleTokenResult.
 */
internal suspend fun CoroutineScope.handleRedirectionUpdate5(impl: IAMOAuth2SDKImpl, token: IAMToken) {
    impl.handleTokenResult(IAMOAuth2SDKImpl.userData, token, IAMOAuth2SDKImpl.tokenCallback)
}
