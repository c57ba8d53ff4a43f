/*
 * Delivers iamToken to impl.handleTokenResult along with the static userData and tokenCallback.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.handleRedirectionUpdate3(impl: IAMOAuth2SDKImpl,iamToken: IAMToken) {
    impl.handleTokenResult(IAMOAuth2SDKImpl.userData, iamToken, IAMOAuth2SDKImpl.tokenCallback)
}
