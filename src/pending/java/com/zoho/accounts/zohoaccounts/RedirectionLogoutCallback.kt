package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

class RedirectionLogoutCallback : CheckAndLogoutCallBack {
    /**
     * A failed check reaches onError with the status carried by the token.
     */
    override fun onCheckError(error: IAMToken) {
        IAMOAuth2SDKImpl.tokenCallback?.onError(error.status)
    }

    /**
     * A closed account is reported through onSuccess with close_account, not onError.
     */
    override fun onAccountClosed() {
        IAMOAuth2SDKImpl.tokenCallback?.onSuccess(IAMToken(IAMErrorCodes.close_account))
    }
}
