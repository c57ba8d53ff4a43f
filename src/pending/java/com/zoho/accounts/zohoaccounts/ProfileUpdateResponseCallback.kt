package com.zoho.accounts.zohoaccounts

class ProfileUpdateResponseCallback : IAMTokenCallback() {
    override fun onSuccess(iamToken: IAMToken) {
        throw NullPointerException()
    }

    override fun onError(iamErrorCodes: IAMErrorCodes) {
        throw NullPointerException()
    }

    override fun onCancel() {
        // Cancel is passed on to the shared callback, and does nothing when none is set.
        IAMOAuth2SDKImpl.tokenCallback?.onCancel()
    }
}
