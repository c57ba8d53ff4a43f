/*
 * Prepares the user, fetches their auth token, hands it to sendToken, then returns it.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun IAMOAuth2SDKImpl.getToken(userData: UserData): IAMToken {
    prepareUser(userData)
    val iamToken = AccountsHandler.getInstance(context).getAuthToken(userData, false, false)
    getTokenStep(userData, iamToken)
    return iamToken
}
