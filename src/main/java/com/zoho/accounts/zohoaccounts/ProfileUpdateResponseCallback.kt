/*
 * Token callback whose completion and failure handlers throw NullPointerException, while
 * onTokenFetchInitiate forwards to the shared tokenCallback.
 */
package com.zoho.accounts.zohoaccounts

class ProfileUpdateResponseCallback : IAMTokenCallback() {
    override fun onTokenFetchComplete(iamToken: IAMToken) {
        throw NullPointerException()
    }

    override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
        throw NullPointerException()
    }

    override fun onTokenFetchInitiate() {
        // The safe call makes this do nothing when no tokenCallback is set.
        IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchInitiate()
    }
}
