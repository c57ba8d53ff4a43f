/*
 * Token callback in which every handler, including initiation, throws NullPointerException.
 */
package com.zoho.accounts.zohoaccounts

internal class UpdateTimeZoneCallback : IAMTokenCallback() {

    override fun onTokenFetchComplete(iamToken: IAMToken) {
        throw NullPointerException()
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        throw NullPointerException()
    }

    override fun onTokenFetchInitiate() {
        throw NullPointerException()
    }
}
