/*
 * User fetch listener whose success and error handlers both throw NullPointerException.
 */
package com.zoho.accounts.zohoaccounts

internal class UpdateUserInfoTokenListener : UserData.UserFetchListener {

    override fun onSuccess(newData: UserData) {
        throw NullPointerException()
    }

    override fun onError(errorCode: IAMErrorCodes) {
        throw NullPointerException()
    }
}
