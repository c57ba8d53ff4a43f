/*
 * On a fetched token, passes it to updateUserInfoInternal with an UpdateUserInfoTokenListener and
 * then throws NullPointerException. A failed fetch throws too, and initiation is ignored.
 */
package com.zoho.accounts.zohoaccounts

internal class UpdateUserInfoCallback : IAMTokenCallback() {

    override fun onTokenFetchComplete(iamToken: IAMToken) {
        IAMOAuth2SDKImpl.updateUserInfoInternal(null, iamToken, null, null, UpdateUserInfoTokenListener(), false)
        throw NullPointerException()
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        throw NullPointerException()
    }

    override fun onTokenFetchInitiate() {}
}
