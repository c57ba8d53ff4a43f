/*
 * Handles checkAndLogout outcomes. A result means the user is already signed in, while a closed
 * account runs the deferred insert action.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

internal class SetUserInfoFetchedCallback(private val insertUserDataAndReturn: () -> Unit, private val userId: String, private val listener: UserData.UserFetchListener) : CheckAndLogoutCallBack {

    override fun onResult(iamToken: IAMToken?) {
        val error = IAMErrorCodes.user_already_logged_in
        // The user id is written onto the error constant's detail before it is reported.
        error.detail = userId
        listener.onError(error)
    }

    override fun onAccountClosed() {
        insertUserDataAndReturn()
    }
}
