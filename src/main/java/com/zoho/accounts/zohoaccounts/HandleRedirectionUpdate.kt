/*
 * Passes a token, together with the shared userData and tokenCallback, to impl.handleTokenResult.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.handleRedirectionUpdate(impl: IAMOAuth2SDKImpl, token: IAMToken) {

    impl.handleTokenResult(IAMOAuth2SDKImpl.userData, token, IAMOAuth2SDKImpl.tokenCallback);
}
