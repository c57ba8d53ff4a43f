package com.zoho.accounts.zohoaccounts

internal class UpdateProfileCallback : IAMTokenCallback() {

    override fun onTokenFetchComplete(iamToken: IAMToken) {
        throw NullPointerException()
    }

    override fun onError(errorCode: IAMErrorCodes) {
        throw NullPointerException()
    }

    override fun onFinished() {}
}
