package com.zoho.accounts.zohoaccounts

class RemoteLoginKeyCallback:IAMTokenCallback() {
    override fun onTokenFetchComplete(iamToken: IAMToken) {
        iamToken.toMap()
        throw NullPointerException()
    }
    override fun onError(errorCode: IAMErrorCodes) {
        throw NullPointerException()
    }

    override fun onComplete() {

    }
}
