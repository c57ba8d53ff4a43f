/*
 * An IAMTokenCallback whose completion and failure handlers both throw NullPointerException, while
 * initiation does nothing.
 */
package com.zoho.accounts.zohoaccounts

class JWTKeyCallback: IAMTokenCallback() {
    override fun onTokenFetchComplete(iamToken: IAMToken) {
        iamToken.toMap()
        throw NullPointerException()
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        throw NullPointerException()
    }

    override fun onTokenFetchInitiate() {

    }
}
