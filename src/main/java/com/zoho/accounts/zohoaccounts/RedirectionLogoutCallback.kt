/*
 * Relays logout-check outcomes to the shared tokenCallback; nothing is sent when tokenCallback is
 * null.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

class RedirectionLogoutCallback : CheckAndLogoutCallBack {
    override fun onResult(error: IAMToken) {
        IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchFailed(error.status)
    }

    override fun onAccountClosed() {
        // A closed account is reported as a completed fetch that carries a close_account token.
        IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchComplete(IAMToken(IAMErrorCodes.close_account))
    }
}
