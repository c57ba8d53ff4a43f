/*
 * Fetches an auth token on the IO dispatcher, then passes it to handleTokenResult on the Main
 * dispatcher.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.handleRedirectionFlow(impl: IAMOAuth2SDKImpl) {
    val  iamToken = withContext(Dispatchers.IO) {
        handleRedirectionUserResponse3(impl)
    }
    // This step runs only after the IO fetch has returned its token.
    withContext(Dispatchers.Main){
        handleRedirectionUpdate3(impl,iamToken)
    }
}
