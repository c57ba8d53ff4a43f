package com.zoho.accounts.zohoaccounts

internal class UpdateTimeZoneCallback : IAMTokenCallback() {

    override fun onTokenFetchComplete(iamToken: IAMToken) {
        throw NullPointerException()
    }

    override fun onError(errorCode: IAMErrorCodes) {
        throw NullPointerException()
    }

    override fun onFinished() {
        throw NullPointerException()
    }
}
