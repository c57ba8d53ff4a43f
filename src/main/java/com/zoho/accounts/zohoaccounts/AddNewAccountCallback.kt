/*
 * Forwards each token event unchanged to the wrapped IAMTokenCallback, which may be null, in which
 * case every event is dropped.
 */
package com.zoho.accounts.zohoaccounts

internal class AddNewAccountCallback(private val callback: IAMTokenCallback?) : IAMTokenCallback() {

    override fun onTokenFetchComplete(token: IAMToken) {
        callback?.onTokenFetchComplete(token)
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        callback?.onTokenFetchFailed(errorCode)
    }

    override fun onTokenFetchInitiate() {
        callback?.onTokenFetchInitiate()
    }
}
